/*
 * Builds the Room database behind GarrotiaDatabase: it hands out one lazily created DAO
 * implementation per accessor and lists the migrations and type converters Room must wire in. It
 * also supplies the open delegate that creates, drops and checks the twelve tables. When Room
 * opens the database, the delegate creates the tables on a fresh install, and the listed
 * migrations bring an older schema up to date. onValidateSchema then compares the tables against
 * the layout they are expected to have. Each open also turns on foreign key enforcement and starts
 * the invalidation tracker, whose table list uses the same twelve names as clearAllTables and
 * createAllTables.
 */
package com.garrotia.service.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import com.garrotia.service.db.dao.LineDao
import com.garrotia.service.db.dao.LineDao_Impl
import com.garrotia.service.db.dao.LocalContactDao_Impl
import com.garrotia.service.db.dao.RecentContactDao_Impl
import com.garrotia.service.db.dao.TagDao_Impl
import com.garrotia.service.db.dao.TeamDao_Impl
import com.garrotia.service.db.dao.TeammateDao_Impl
import com.garrotia.service.db.dao.UserDao_Impl
import com.garrotia.service.db.dao.featureflag.FeatureFlagDao
import com.garrotia.service.db.dao.featureflag.FeatureFlagDao_Impl
import com.garrotia.service.db.dao.messaging.MmsFunnelIdDao_Impl
import com.garrotia.service.db.dao.workspace.DraftDao_Impl
import kotlin.reflect.KClass
import unnamed.DraftDao
import unnamed.DraftsTableMigration
import unnamed.LocalContactDao
import androidx.room.migration.Migration
import unnamed.Migration22To23
import unnamed.Migration23To24
import androidx.room.migration.AutoMigrationSpec
import unnamed.MmsFunnelIdDao
import androidx.room.util.dropFtsSyncTriggers
import unnamed.RecentContactDao
import androidx.sqlite.SQLiteConnection
import androidx.room.util.TableInfo
import unnamed.TagDao
import unnamed.TeamDao
import unnamed.TeammateDao
import unnamed.UserDao
import unnamed.UserMigration25To26
import unnamed.WsMessagesMigration
import androidx.sqlite.execSQL

/**
 * Every DAO field below follows one pattern: a Kotlin lazy builds the implementation on first read
 * and passes this database to it, so an accessor returns the same instance for the life of this
 * object.
 */
class GarrotiaDatabase_Impl : GarrotiaDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so two threads reading settingsDao for the first time
     * at once still construct UserDao_Impl only once; settingsDao is the only accessor that reads
     * this field.
     */
    private val _userDao = lazy { UserDao_Impl(this@GarrotiaDatabase_Impl) }

    private val _lineDao = lazy { LineDao_Impl(this@GarrotiaDatabase_Impl) }

    /**
     * Read only through voicemailDao, which is typed as TeammateDao.
     */
    private val _teammateDao = lazy { TeammateDao_Impl(this@GarrotiaDatabase_Impl) }

    private val _tagDao = lazy { TagDao_Impl(this@GarrotiaDatabase_Impl) }

    /**
     * Read only through callRecordDao, which is typed as TeamDao.
     */
    private val _teamDao = lazy { TeamDao_Impl(this@GarrotiaDatabase_Impl) }

    private val _localContactDao = lazy { LocalContactDao_Impl(this@GarrotiaDatabase_Impl) }

    /**
     * Read only through userDao, which is typed as RecentContactDao.
     */
    private val _recentContactDao = lazy { RecentContactDao_Impl(this@GarrotiaDatabase_Impl) }

    /**
     * Read only through numberDao, which is typed as MmsFunnelIdDao.
     */
    private val _mmsFunnelIdDao = lazy { MmsFunnelIdDao_Impl(this@GarrotiaDatabase_Impl) }

    /**
     * Read only through callDao, which is typed as DraftDao.
     */
    private val _draftDao = lazy { DraftDao_Impl(this@GarrotiaDatabase_Impl) }

    private val _featureFlagDao = lazy { FeatureFlagDao_Impl(this@GarrotiaDatabase_Impl) }

    /**
     * Returns an empty set, so Room expects no AutoMigrationSpec instances on the builder; the
     * migration objects returned by createAutoMigrations are constructed directly with no spec.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Maps each DAO interface to the converter classes its implementation reports, which Room
     * checks against the converters supplied to the builder. There are ten entries, one per DAO
     * field above, so a DAO added later needs its own put here as well as its own lazy field.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>().apply {
      put(UserDao::class, UserDao_Impl.getRequiredConverters())
      put(LineDao::class, LineDao_Impl.getRequiredConverters())
      put(TeammateDao::class, TeammateDao_Impl.getRequiredConverters())
      put(TagDao::class, TagDao_Impl.getRequiredConverters())
      put(TeamDao::class, TeamDao_Impl.getRequiredConverters())
      put(LocalContactDao::class, LocalContactDao_Impl.getRequiredConverters())
      put(RecentContactDao::class, RecentContactDao_Impl.getRequiredConverters())
      put(MmsFunnelIdDao::class, MmsFunnelIdDao_Impl.getRequiredConverters())
      put(DraftDao::class, DraftDao_Impl.getRequiredConverters())
      put(FeatureFlagDao::class, FeatureFlagDao_Impl.getRequiredConverters())
    }

    /**
     * Several property names below differ from the type they return, so callers should go by the
     * type: callDao yields the DraftDao, and the first read of any accessor constructs that DAO.
     */
    public override val callDao: DraftDao
        get() = _draftDao.value

    public override val featureFlagDao: FeatureFlagDao
        get() = _featureFlagDao.value

    public override val lineDao: LineDao
        get() = _lineDao.value

    public override val contactDao: LocalContactDao
        get() = _localContactDao.value

    public override val numberDao: MmsFunnelIdDao
        get() = _mmsFunnelIdDao.value

    /**
     * userDao yields the RecentContactDao, while the UserDao implementation is reached only
     * through settingsDao further down.
     */
    public override val userDao: RecentContactDao
        get() = _recentContactDao.value

    public override val tagDao: TagDao
        get() = _tagDao.value

    public override val callRecordDao: TeamDao
        get() = _teamDao.value

    public override val voicemailDao: TeammateDao
        get() = _teammateDao.value

    public override val settingsDao: UserDao
        get() = _userDao.value

    /**
     * Returns five Migration objects, built fresh on every call, in this order; Room uses the ones
     * whose start and end versions bridge the stored version to the delegate's version of 33. The
     * autoMigrationSpecs map passed in is not read.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        _autoMigrations.add(Migration22To23())
        _autoMigrations.add(Migration23To24())
        _autoMigrations.add(UserMigration25To26())
        _autoMigrations.add(WsMessagesMigration())
        _autoMigrations.add(DraftsTableMigration())
        return _autoMigrations
    }

    override fun clearAllTables() {
        // Deletes the rows of all twelve tables but keeps the tables; the true argument tells Room
        // the schema has foreign keys, which it does because media_types and whats_app_media_types
        // reference lines.
        super.performClear(true, "user", "lines", "teammates", "tag", "team", "local_contacts", "recent_contacts", "media_types", "mms_funnel_ids", "whats_app_media_types", "drafts", "feature_flags")
    }

    /**
     * The shadow table map stays empty because none of the tables created below is an FTS table,
     * and there are no views, so the tracker watches the twelve tables directly; for example, an
     * observed query on lines is notified after any write to lines.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "lines", "teammates", "tag", "team", "local_contacts", "recent_contacts", "media_types", "mms_funnel_ids", "whats_app_media_types", "drafts", "feature_flags")
    }

    /**
     * The first argument is the schema version, the second the identity hash that createAllTables
     * writes into room_master_table, and the third a second hash Room also accepts; Room compares
     * the stored hash with these on open to detect a schema change that was not migrated.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate = object : RoomOpenDelegate(33, "98a9b7a936324c595b76da5cd79eadfa", "247234e22d07a72cbc8f98b2df8ffe4a") {
            // Each statement uses IF NOT EXISTS, so running it over tables that already exist
            // leaves them and their rows untouched; every column, default, key and index here must
            // match onValidateSchema exactly, or the next validation fails.
            override fun createAllTables(connection: SQLiteConnection) {
                // isAbleToSendWhatsApp and wrapUpTime are the only user columns with a default, 0,
                // so an insert must supply every other NOT NULL column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `state` TEXT NOT NULL, `defaultPrefix` TEXT, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `pictureUrl` TEXT, `defaultLineId` INTEGER, `extension` TEXT NOT NULL, `currentRingtone` TEXT NOT NULL, `language` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `roaming` TEXT, `isAbleToSendWhatsApp` INTEGER NOT NULL DEFAULT 0, `wrapUpTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                // The two size limits and two file-count limits are the only nullable columns in
                // lines, so a line without a limit stores NULL there rather than a number;
                // isMmsEnabled defaults to 0.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `lines` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `displayPhoneNumber` TEXT NOT NULL, `countryIso` TEXT NOT NULL, `isMandatoryTaggingActivated` INTEGER NOT NULL, `isInboundRecordingActivated` INTEGER NOT NULL, `isOutboundRecordingActivated` INTEGER NOT NULL, `shouldAllowInboundRecordingActions` INTEGER NOT NULL, `shouldAllowOutboundRecordingActions` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isIvr` INTEGER NOT NULL, `isSmsEnabled` INTEGER NOT NULL, `isMmsEnabled` INTEGER NOT NULL DEFAULT 0, `isCurrent` INTEGER NOT NULL, `totalSizeLimit` INTEGER, `maxNumberOfFiles` INTEGER, `whatsapp_totalSizeLimit` INTEGER, `whatsapp_maxNumberOfFiles` INTEGER, PRIMARY KEY(`id`))")
                // A teammate inserted without availability is stored as OFFLINE; emails and
                // extensionDigit are the only nullable columns.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `teammates` (`teammateId` TEXT NOT NULL, `companyName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `picture` TEXT NOT NULL, `emails` TEXT, `extensionDigit` TEXT, `availability` TEXT NOT NULL DEFAULT 'OFFLINE', PRIMARY KEY(`teammateId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `team` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `userIds` TEXT NOT NULL, `agentCounter` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // AUTOINCREMENT means SQLite never reuses an id: after rows 1 to 3 are inserted
                // and row 3 is deleted, the next insert still gets 4. contactId has no unique
                // constraint, so the same contactId can appear in several rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `local_contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT NOT NULL, `contactUri` TEXT NOT NULL, `companyName` TEXT, `givenName` TEXT, `middleName` TEXT, `familyName` TEXT, `displayName` TEXT, `pictureUri` TEXT, `phoneNumbers` TEXT NOT NULL, `emails` TEXT)")
                // The phone number text is itself the primary key, so the table holds at most one
                // row per number.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_contacts` (`phoneNumberAsId` TEXT NOT NULL, `expirationDate` INTEGER NOT NULL, PRIMARY KEY(`phoneNumberAsId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `media_types` (`id` TEXT NOT NULL, `lineId` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `extension` TEXT NOT NULL, `maxSize` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`lineId`) REFERENCES `lines`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The non-unique index on lineId lets the cascade and per-line lookups find child
                // rows without scanning the whole table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_media_types_lineId` ON `media_types` (`lineId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `mms_funnel_ids` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `funnelId` TEXT NOT NULL, `messageId` TEXT NOT NULL)")
                // The unique index rejects a second row with the same messageId, so a plain insert
                // of a duplicate fails with a constraint error unless the insert uses another
                // conflict strategy.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mms_funnel_ids_messageId` ON `mms_funnel_ids` (`messageId`)")
                // Same columns, cascade rule and lineId index as media_types, kept in a separate
                // table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `whats_app_media_types` (`id` TEXT NOT NULL, `lineId` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `extension` TEXT NOT NULL, `maxSize` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`lineId`) REFERENCES `lines`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_whats_app_media_types_lineId` ON `whats_app_media_types` (`lineId`)")
                // conversationId is the primary key, so each conversation holds at most one draft,
                // and writing a second one must replace or update the existing row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `drafts` (`conversationId` TEXT NOT NULL, `channel` TEXT NOT NULL, `content` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`conversationId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `feature_flags` (`name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`name`))")
                // room_master_table is created here and is not among the tables dropAllTables
                // removes.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row with id 42, whose identity_hash equals the
                // delegate's second constructor argument, so repeated creation overwrites that row
                // instead of adding another.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98a9b7a936324c595b76da5cd79eadfa')")
            }

            // Drops the twelve entity tables; IF EXISTS turns each statement into a no-op for a
            // table that is already gone. room_master_table is left in place, and createAllTables
            // later overwrites its row.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `user`")
                connection.execSQL("DROP TABLE IF EXISTS `lines`")
                connection.execSQL("DROP TABLE IF EXISTS `teammates`")
                connection.execSQL("DROP TABLE IF EXISTS `tag`")
                connection.execSQL("DROP TABLE IF EXISTS `team`")
                connection.execSQL("DROP TABLE IF EXISTS `local_contacts`")
                connection.execSQL("DROP TABLE IF EXISTS `recent_contacts`")
                connection.execSQL("DROP TABLE IF EXISTS `media_types`")
                connection.execSQL("DROP TABLE IF EXISTS `mms_funnel_ids`")
                connection.execSQL("DROP TABLE IF EXISTS `whats_app_media_types`")
                connection.execSQL("DROP TABLE IF EXISTS `drafts`")
                connection.execSQL("DROP TABLE IF EXISTS `feature_flags`")
            }

            // Left empty, so a freshly created database starts with no rows in any entity table.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Runs on each open, after any creation or migration has finished.
            override fun onOpen(connection: SQLiteConnection) {
                // SQLite starts every connection with foreign key enforcement off, so without this
                // the ON DELETE CASCADE on the two media type tables would not fire and their rows
                // would remain after a line is deleted.
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Prepares the tracker built by createInvalidationTracker on this connection, so
                // later writes to the twelve tables reach observers.
                internalInitInvalidationTracker(connection)
            }

            // Nothing runs before the migrations.
            override fun onPreMigrate(connection: SQLiteConnection) {
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
                // After the migrations finish, removes any FTS sync triggers Room finds on the
                // connection.
                dropFtsSyncTriggers(connection)
            }

            // Checks the tables in a fixed order: user, lines, teammates, tag, team,
            // local_contacts, recent_contacts, media_types, mms_funnel_ids, whats_app_media_types,
            // drafts, feature_flags. It returns at the first mismatch, so the tables after it are
            // not checked. The failure text names the table and its entity class and prints the
            // expected and found TableInfo.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsUser = mutableMapOf<String, TableInfo.Column>()
                // Column arguments are the name, the SQL type, the NOT NULL flag, the column's
                // position in the primary key (1 for the first key column, 0 for a column outside
                // the key) and the default as SQL text.
                _columnsUser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("companyName", TableInfo.Column("companyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("defaultPrefix", TableInfo.Column("defaultPrefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("firstName", TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("lastName", TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("pictureUrl", TableInfo.Column("pictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("defaultLineId", TableInfo.Column("defaultLineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("extension", TableInfo.Column("extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("currentRingtone", TableInfo.Column("currentRingtone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("language", TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("roaming", TableInfo.Column("roaming", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The default is given as the SQL text 0 and must equal what TableInfo.read
                // reports for the DEFAULT 0 clause in createAllTables.
                _columnsUser.put("isAbleToSendWhatsApp", TableInfo.Column("isAbleToSendWhatsApp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("wrapUpTime", TableInfo.Column("wrapUpTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysUser = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesUser = mutableSetOf<TableInfo.Index>()
                val _infoUser = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
                // Reads the live table's columns, foreign keys and indices from the connection, so
                // the comparison below reflects what migrations actually produced.
                val _existingUser = TableInfo.read(connection, "user")
                // A single extra, missing or changed column makes this branch return false and
                // stops the check; for example, a user table without wrapUpTime fails here, and
                // lines is never examined.
                if (!_infoUser.equals(_existingUser)) {
                    return RoomOpenDelegate.ValidationResult(false, "user(com.garrotia.service.db.model.CacheUser).\n Expected:\n${_infoUser}\n Found:\n${_existingUser}")
                }
                val _columnsLines = mutableMapOf<String, TableInfo.Column>()
                _columnsLines.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("displayPhoneNumber", TableInfo.Column("displayPhoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("countryIso", TableInfo.Column("countryIso", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("isMandatoryTaggingActivated", TableInfo.Column("isMandatoryTaggingActivated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("isInboundRecordingActivated", TableInfo.Column("isInboundRecordingActivated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("isOutboundRecordingActivated", TableInfo.Column("isOutboundRecordingActivated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("shouldAllowInboundRecordingActions", TableInfo.Column("shouldAllowInboundRecordingActions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("shouldAllowOutboundRecordingActions", TableInfo.Column("shouldAllowOutboundRecordingActions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("isIvr", TableInfo.Column("isIvr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("isSmsEnabled", TableInfo.Column("isSmsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // isMmsEnabled is the only lines column expected with a default of 0; the other
                // INTEGER flags are NOT NULL without a default.
                _columnsLines.put("isMmsEnabled", TableInfo.Column("isMmsEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("isCurrent", TableInfo.Column("isCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Nullable columns pass false for NOT NULL, so a migration that added
                // totalSizeLimit as NOT NULL would fail this check.
                _columnsLines.put("totalSizeLimit", TableInfo.Column("totalSizeLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("maxNumberOfFiles", TableInfo.Column("maxNumberOfFiles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("whatsapp_totalSizeLimit", TableInfo.Column("whatsapp_totalSizeLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLines.put("whatsapp_maxNumberOfFiles", TableInfo.Column("whatsapp_maxNumberOfFiles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLines = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesLines = mutableSetOf<TableInfo.Index>()
                // lines is expected to have no foreign keys or indices of its own; the two media
                // type tables reference it instead.
                val _infoLines = TableInfo("lines", _columnsLines, _foreignKeysLines, _indicesLines)
                val _existingLines = TableInfo.read(connection, "lines")
                if (!_infoLines.equals(_existingLines)) {
                    return RoomOpenDelegate.ValidationResult(false, "lines(com.garrotia.service.db.model.CacheLine).\n Expected:\n${_infoLines}\n Found:\n${_existingLines}")
                }
                val _columnsTeammates = mutableMapOf<String, TableInfo.Column>()
                _columnsTeammates.put("teammateId", TableInfo.Column("teammateId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeammates.put("companyName", TableInfo.Column("companyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeammates.put("firstName", TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeammates.put("lastName", TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeammates.put("fullName", TableInfo.Column("fullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeammates.put("picture", TableInfo.Column("picture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeammates.put("emails", TableInfo.Column("emails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeammates.put("extensionDigit", TableInfo.Column("extensionDigit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The default is compared as quoted SQL text, quotes included, matching DEFAULT
                // 'OFFLINE' in createAllTables.
                _columnsTeammates.put("availability", TableInfo.Column("availability", "TEXT", true, 0, "'OFFLINE'", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTeammates = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTeammates = mutableSetOf<TableInfo.Index>()
                val _infoTeammates = TableInfo("teammates", _columnsTeammates, _foreignKeysTeammates, _indicesTeammates)
                val _existingTeammates = TableInfo.read(connection, "teammates")
                if (!_infoTeammates.equals(_existingTeammates)) {
                    return RoomOpenDelegate.ValidationResult(false, "teammates(com.garrotia.service.db.model.CacheTeammate).\n Expected:\n${_infoTeammates}\n Found:\n${_existingTeammates}")
                }
                val _columnsTag = mutableMapOf<String, TableInfo.Column>()
                _columnsTag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTag.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTag.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTag.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTag = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTag = mutableSetOf<TableInfo.Index>()
                val _infoTag = TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag)
                val _existingTag = TableInfo.read(connection, "tag")
                if (!_infoTag.equals(_existingTag)) {
                    return RoomOpenDelegate.ValidationResult(false, "tag(com.garrotia.service.db.model.CacheTag).\n Expected:\n${_infoTag}\n Found:\n${_existingTag}")
                }
                val _columnsTeam = mutableMapOf<String, TableInfo.Column>()
                // team is expected to have exactly four NOT NULL columns, with id as its only key
                // column.
                _columnsTeam.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put("userIds", TableInfo.Column("userIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put("agentCounter", TableInfo.Column("agentCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTeam = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTeam = mutableSetOf<TableInfo.Index>()
                val _infoTeam = TableInfo("team", _columnsTeam, _foreignKeysTeam, _indicesTeam)
                val _existingTeam = TableInfo.read(connection, "team")
                if (!_infoTeam.equals(_existingTeam)) {
                    return RoomOpenDelegate.ValidationResult(false, "team(com.garrotia.service.db.model.CacheTeam).\n Expected:\n${_infoTeam}\n Found:\n${_existingTeam}")
                }
                val _columnsLocalContacts = mutableMapOf<String, TableInfo.Column>()
                // The AUTOINCREMENT key reads back as an INTEGER key column at position 1 with no
                // default, like the plain integer keys elsewhere.
                _columnsLocalContacts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("contactId", TableInfo.Column("contactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("contactUri", TableInfo.Column("contactUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("companyName", TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("givenName", TableInfo.Column("givenName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("middleName", TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("familyName", TableInfo.Column("familyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("displayName", TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("pictureUri", TableInfo.Column("pictureUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("phoneNumbers", TableInfo.Column("phoneNumbers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalContacts.put("emails", TableInfo.Column("emails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLocalContacts = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesLocalContacts = mutableSetOf<TableInfo.Index>()
                val _infoLocalContacts = TableInfo("local_contacts", _columnsLocalContacts, _foreignKeysLocalContacts, _indicesLocalContacts)
                val _existingLocalContacts = TableInfo.read(connection, "local_contacts")
                if (!_infoLocalContacts.equals(_existingLocalContacts)) {
                    return RoomOpenDelegate.ValidationResult(false, "local_contacts(com.garrotia.service.db.model.CacheLocalContact).\n Expected:\n${_infoLocalContacts}\n Found:\n${_existingLocalContacts}")
                }
                val _columnsRecentContacts = mutableMapOf<String, TableInfo.Column>()
                // recent_contacts is keyed by the TEXT column phoneNumberAsId rather than by an
                // integer id.
                _columnsRecentContacts.put("phoneNumberAsId", TableInfo.Column("phoneNumberAsId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecentContacts.put("expirationDate", TableInfo.Column("expirationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRecentContacts = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesRecentContacts = mutableSetOf<TableInfo.Index>()
                val _infoRecentContacts = TableInfo("recent_contacts", _columnsRecentContacts, _foreignKeysRecentContacts, _indicesRecentContacts)
                val _existingRecentContacts = TableInfo.read(connection, "recent_contacts")
                if (!_infoRecentContacts.equals(_existingRecentContacts)) {
                    return RoomOpenDelegate.ValidationResult(false, "recent_contacts(com.garrotia.service.db.model.CacheRecentContact).\n Expected:\n${_infoRecentContacts}\n Found:\n${_existingRecentContacts}")
                }
                val _columnsMediaTypes = mutableMapOf<String, TableInfo.Column>()
                _columnsMediaTypes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMediaTypes.put("lineId", TableInfo.Column("lineId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMediaTypes.put("mimeType", TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMediaTypes.put("extension", TableInfo.Column("extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMediaTypes.put("maxSize", TableInfo.Column("maxSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMediaTypes = mutableSetOf<TableInfo.ForeignKey>()
                // ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, the local columns and the referenced columns, so this expects
                // lineId to point at lines.id with CASCADE on delete and NO ACTION on update.
                _foreignKeysMediaTypes.add(TableInfo.ForeignKey("lines", "CASCADE", "NO ACTION", listOf("lineId"), listOf("id")))
                val _indicesMediaTypes = mutableSetOf<TableInfo.Index>()
                // Index arguments are the name, the uniqueness flag, the columns and their sort
                // orders; an index on lineId under a different name would read back differently
                // and fail.
                _indicesMediaTypes.add(TableInfo.Index("index_media_types_lineId", false, listOf("lineId"), listOf("ASC")))
                val _infoMediaTypes = TableInfo("media_types", _columnsMediaTypes, _foreignKeysMediaTypes, _indicesMediaTypes)
                val _existingMediaTypes = TableInfo.read(connection, "media_types")
                if (!_infoMediaTypes.equals(_existingMediaTypes)) {
                    return RoomOpenDelegate.ValidationResult(false, "media_types(com.garrotia.service.db.model.LineMediaType).\n Expected:\n${_infoMediaTypes}\n Found:\n${_existingMediaTypes}")
                }
                val _columnsMmsFunnelIds = mutableMapOf<String, TableInfo.Column>()
                _columnsMmsFunnelIds.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMmsFunnelIds.put("funnelId", TableInfo.Column("funnelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMmsFunnelIds.put("messageId", TableInfo.Column("messageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMmsFunnelIds = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesMmsFunnelIds = mutableSetOf<TableInfo.Index>()
                // Passing true expects the index to be unique, so an existing non-unique index on
                // messageId would fail validation.
                _indicesMmsFunnelIds.add(TableInfo.Index("index_mms_funnel_ids_messageId", true, listOf("messageId"), listOf("ASC")))
                val _infoMmsFunnelIds = TableInfo("mms_funnel_ids", _columnsMmsFunnelIds, _foreignKeysMmsFunnelIds, _indicesMmsFunnelIds)
                val _existingMmsFunnelIds = TableInfo.read(connection, "mms_funnel_ids")
                if (!_infoMmsFunnelIds.equals(_existingMmsFunnelIds)) {
                    return RoomOpenDelegate.ValidationResult(false, "mms_funnel_ids(com.garrotia.service.db.model.messaging.MmsFunnelIdModel).\n Expected:\n${_infoMmsFunnelIds}\n Found:\n${_existingMmsFunnelIds}")
                }
                val _columnsWhatsAppMediaTypes = mutableMapOf<String, TableInfo.Column>()
                _columnsWhatsAppMediaTypes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWhatsAppMediaTypes.put("lineId", TableInfo.Column("lineId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWhatsAppMediaTypes.put("mimeType", TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWhatsAppMediaTypes.put("extension", TableInfo.Column("extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWhatsAppMediaTypes.put("maxSize", TableInfo.Column("maxSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWhatsAppMediaTypes = mutableSetOf<TableInfo.ForeignKey>()
                // Same reference and actions as media_types; the two tables are checked
                // independently, so each must carry its own rule.
                _foreignKeysWhatsAppMediaTypes.add(TableInfo.ForeignKey("lines", "CASCADE", "NO ACTION", listOf("lineId"), listOf("id")))
                val _indicesWhatsAppMediaTypes = mutableSetOf<TableInfo.Index>()
                _indicesWhatsAppMediaTypes.add(TableInfo.Index("index_whats_app_media_types_lineId", false, listOf("lineId"), listOf("ASC")))
                val _infoWhatsAppMediaTypes = TableInfo("whats_app_media_types", _columnsWhatsAppMediaTypes, _foreignKeysWhatsAppMediaTypes, _indicesWhatsAppMediaTypes)
                val _existingWhatsAppMediaTypes = TableInfo.read(connection, "whats_app_media_types")
                if (!_infoWhatsAppMediaTypes.equals(_existingWhatsAppMediaTypes)) {
                    return RoomOpenDelegate.ValidationResult(false, "whats_app_media_types(com.garrotia.service.db.model.LineWhatsAppMediaType).\n Expected:\n${_infoWhatsAppMediaTypes}\n Found:\n${_existingWhatsAppMediaTypes}")
                }
                val _columnsDrafts = mutableMapOf<String, TableInfo.Column>()
                // drafts expects conversationId as its only key column, no foreign keys and no
                // indices.
                _columnsDrafts.put("conversationId", TableInfo.Column("conversationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDrafts.put("channel", TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDrafts.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDrafts.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDrafts = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesDrafts = mutableSetOf<TableInfo.Index>()
                val _infoDrafts = TableInfo("drafts", _columnsDrafts, _foreignKeysDrafts, _indicesDrafts)
                val _existingDrafts = TableInfo.read(connection, "drafts")
                if (!_infoDrafts.equals(_existingDrafts)) {
                    return RoomOpenDelegate.ValidationResult(false, "drafts(com.garrotia.service.db.model.workspace.DraftModel).\n Expected:\n${_infoDrafts}\n Found:\n${_existingDrafts}")
                }
                val _columnsFeatureFlags = mutableMapOf<String, TableInfo.Column>()
                // feature_flags is keyed by name, so a second flag with the same name cannot be
                // stored as a new row.
                _columnsFeatureFlags.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFeatureFlags.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysFeatureFlags = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesFeatureFlags = mutableSetOf<TableInfo.Index>()
                val _infoFeatureFlags = TableInfo("feature_flags", _columnsFeatureFlags, _foreignKeysFeatureFlags, _indicesFeatureFlags)
                val _existingFeatureFlags = TableInfo.read(connection, "feature_flags")
                if (!_infoFeatureFlags.equals(_existingFeatureFlags)) {
                    // feature_flags is the last table checked; reaching the next line means all
                    // twelve matched.
                    return RoomOpenDelegate.ValidationResult(false, "feature_flags(com.garrotia.service.db.model.featureflag.FeatureFlagModel).\n Expected:\n${_infoFeatureFlags}\n Found:\n${_existingFeatureFlags}")
                }
                // The success result carries no message.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        // A new delegate is built on each call; it holds only the version and hashes given to its
        // constructor.
        return _openDelegate
    }
}
