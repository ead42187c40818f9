/*
 * Sets up and checks a SQLite store of seven cache tables, and hands out one data-access object
 * per table group. h passes an anonymous RoomOpenHelper.Delegate to a RoomOpenHelper, then builds
 * the open helper through configuration.a.create. The delegate creates, drops and validates the
 * tables, and walks the m.b entries of the list g. The CREATE statements in a and the column maps
 * in the delegate's g describe the same columns, so the two must change together. The method g()
 * registers the same seven table names with an InvalidationTracker, and m() reports the converters
 * each DAO implementation requires. Seven getters each build their DAO once under the instance
 * lock and return it on later calls.
 */
package com.garrotia.service.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.m;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CallDao;
import unnamed.CallDao_Impl;
import unnamed.CallHistoryDao;
import unnamed.CallHistoryDao_Impl;
import unnamed.ContactDao;
import unnamed.ContactDao_Impl;
import unnamed.DbUtils;
import unnamed.NumberDao;
import unnamed.NumberDao_Impl;
import unnamed.SettingsDao;
import unnamed.SettingsDao_Impl;
import unnamed.SqlDatabase;
import unnamed.SqlOpenHelper;
import unnamed.TableSchema;
import unnamed.UserDao;
import unnamed.UserDao_Impl;
import unnamed.VoicemailDao;
import unnamed.VoicemailDao_Impl;

/**
 * Room-style implementation of LegacyGarrotiaDatabase. It holds the schema of seven tables, the
 * open helper that creates and checks them, and one lazily built DAO per getter.
 */
public final class LegacyGarrotiaDatabase_Impl extends LegacyGarrotiaDatabase {
    /**
     * Each DAO field is volatile, so a getter's unlocked null check sees an object that another
     * thread has fully built. This field is written only by getCallDao.
     */
    public volatile CallDao callDao;
    /**
     * Holds the NumberDao_Impl that getNumberDao builds; no other method in this class writes it.
     */
    public volatile NumberDao tagDao;
    /**
     * Holds the UserDao_Impl that getUserDao builds.
     */
    public volatile UserDao teammateDao;
    /**
     * Holds the CallHistoryDao_Impl that getCallHistoryDao builds.
     */
    public volatile CallHistoryDao teamDao;
    /**
     * Holds the SettingsDao_Impl that getSettingsDao builds.
     */
    public volatile SettingsDao userDao;
    /**
     * Holds the VoicemailDao_Impl that getVoicemailDao builds.
     */
    public volatile VoicemailDao voicemailDao;
    /**
     * Holds the ContactDao_Impl that getContactDao builds.
     */
    public volatile ContactDao contactDao;

    /**
     * Builds the helper in three steps: the delegate supplies the create, drop, open and
     * validation work, RoomOpenHelper wraps it, and configuration.a.create turns the finished
     * configuration into the helper that is returned.
     */
    @Override
    public SqlOpenHelper h(DatabaseConfiguration configuration) {
        // The integer and the two strings after the delegate go straight to RoomOpenHelper. The
        // first string is the same text that a writes into room_master_table, so changing one
        // without the other leaves them out of step.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
            // Creates every table of the schema.
            @Override
            public void a(SqlDatabase _db) {
                // Nullability here is mirrored in g's user map. defaultPrefix, pictureUrl and
                // defaultLineId lack NOT NULL and are put there with false; the other thirteen
                // columns are put with true.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `state` TEXT NOT NULL, `defaultPrefix` TEXT, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `pictureUrl` TEXT, `defaultLineId` INTEGER, `extension` TEXT NOT NULL, `currentRingtone` TEXT NOT NULL, `language` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `isAdmin` INTEGER NOT NULL, `isMigratedOnCognito` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // All thirteen columns of lines are NOT NULL, which matches the thirteen true
                // entries in g's lines map.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lines` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `displayPhoneNumber` TEXT NOT NULL, `countryIso` TEXT NOT NULL, `isMandatoryTaggingActivated` INTEGER NOT NULL, `isInboundRecordingActivated` INTEGER NOT NULL, `isOutboundRecordingActivated` INTEGER NOT NULL, `shouldAllowInboundRecordingActions` INTEGER NOT NULL, `shouldAllowOutboundRecordingActions` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isIvr` INTEGER NOT NULL, `isSmsEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Only emails and extensionDigit may be null here. teammateId is a separate
                // INTEGER NOT NULL column alongside the primary key id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `teammates` (`id` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `teammateId` INTEGER NOT NULL, `picture` TEXT NOT NULL, `emails` TEXT, `extensionDigit` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `team` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `userIds` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // local_contacts is the only table whose key is AUTOINCREMENT, so SQLite assigns
                // id when a row is inserted without one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `local_contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT NOT NULL, `contactUri` TEXT NOT NULL, `companyName` TEXT, `givenName` TEXT, `middleName` TEXT, `familyName` TEXT, `displayName` TEXT, `pictureUri` TEXT, `phoneNumbers` TEXT NOT NULL, `emails` TEXT)");
                // recent_contacts is keyed by a TEXT column instead of an integer id, so at most
                // one row exists for each phoneNumberAsId value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_contacts` (`phoneNumberAsId` TEXT NOT NULL, `expirationDate` INTEGER NOT NULL, PRIMARY KEY(`phoneNumberAsId`))");
                // room_master_table is kept apart from the seven data tables: b does not drop it,
                // g does not validate it, and the tracker from g() does not list it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps a single row, so running a again
                // overwrites the stored string instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4df5e6a128cbd59eead178cf8bc64b44')");
            }

            // Drops every table and notifies the registered callbacks.
            @Override
            public void b(SqlDatabase _db) {
                // IF EXISTS lets each drop succeed even when that table was never created, so b
                // also works on a partly built database.
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `lines`");
                _db.execSQL("DROP TABLE IF EXISTS `teammates`");
                _db.execSQL("DROP TABLE IF EXISTS `tag`");
                _db.execSQL("DROP TABLE IF EXISTS `team`");
                _db.execSQL("DROP TABLE IF EXISTS `local_contacts`");
                _db.execSQL("DROP TABLE IF EXISTS `recent_contacts`");
                // When g is null the tables are still dropped and only the loop is skipped.
                if (LegacyGarrotiaDatabase_Impl.this.g != null) {
                    // The size is read once before the loop, so entries appended to g while the
                    // loop runs are not visited.
                    int size = LegacyGarrotiaDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((m.b) LegacyGarrotiaDatabase_Impl.this.g.get(i)).b(_db);
                    }
                }
            }

            // Calls method a on each m.b entry of g in list order and does nothing more; unlike b
            // and d it neither touches tables nor stores the database.
            @Override
            public void c(SqlDatabase _db) {
                if (LegacyGarrotiaDatabase_Impl.this.g != null) {
                    int size = LegacyGarrotiaDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((m.b) LegacyGarrotiaDatabase_Impl.this.g.get(i)).a(_db);
                    }
                }
            }

            // Stores the database in a_4 and passes it to r before any m.b entry gets its c call,
            // so the entries run after that state is set.
            @Override
            public void d(SqlDatabase _db) {
                LegacyGarrotiaDatabase_Impl.this.a_4 = _db;
                LegacyGarrotiaDatabase_Impl.this.r(_db);
                if (LegacyGarrotiaDatabase_Impl.this.g != null) {
                    int size = LegacyGarrotiaDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((m.b) LegacyGarrotiaDatabase_Impl.this.g.get(i)).c(_db);
                    }
                }
            }

            // Hands the database to DbUtils.prepareForMigration and does nothing else.
            @Override
            public void f(SqlDatabase _db) {
                DbUtils.prepareForMigration(_db);
            }

            // Left empty, so this step adds no work.
            @Override
            public void e(SqlDatabase _db) {
            }

            // Verifies that every table matches the expected schema.
            @Override
            public RoomOpenHelper.ValidationResult g(SqlDatabase _db) {
                // Each column map's initial capacity equals the table's column count, 16 for user.
                // In each Column the boolean is true exactly for the NOT NULL columns of the
                // CREATE statement in a, and the fourth argument is 1 only on the primary key
                // column.
                HashMap<String, TableSchema.Column> _columnsUser = new HashMap<>(16);
                _columnsUser.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUser.put("companyId", new TableSchema.Column("companyId", "INTEGER", true, 0, null, 1));
                _columnsUser.put("companyName", new TableSchema.Column("companyName", "TEXT", true, 0, null, 1));
                _columnsUser.put("state", new TableSchema.Column("state", "TEXT", true, 0, null, 1));
                _columnsUser.put("defaultPrefix", new TableSchema.Column("defaultPrefix", "TEXT", false, 0, null, 1));
                _columnsUser.put("email", new TableSchema.Column("email", "TEXT", true, 0, null, 1));
                _columnsUser.put("firstName", new TableSchema.Column("firstName", "TEXT", true, 0, null, 1));
                _columnsUser.put("lastName", new TableSchema.Column("lastName", "TEXT", true, 0, null, 1));
                _columnsUser.put("pictureUrl", new TableSchema.Column("pictureUrl", "TEXT", false, 0, null, 1));
                _columnsUser.put("defaultLineId", new TableSchema.Column("defaultLineId", "INTEGER", false, 0, null, 1));
                _columnsUser.put("extension", new TableSchema.Column("extension", "TEXT", true, 0, null, 1));
                _columnsUser.put("currentRingtone", new TableSchema.Column("currentRingtone", "TEXT", true, 0, null, 1));
                _columnsUser.put("language", new TableSchema.Column("language", "TEXT", true, 0, null, 1));
                _columnsUser.put("createdAt", new TableSchema.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsUser.put("isAdmin", new TableSchema.Column("isAdmin", "INTEGER", true, 0, null, 1));
                _columnsUser.put("isMigratedOnCognito", new TableSchema.Column("isMigratedOnCognito", "INTEGER", true, 0, null, 1));
                // None of the CREATE statements in a declares a foreign key or an index, so these
                // sets are empty for every table.
                HashSet<TableSchema.ForeignKey> _foreignKeysUser = new HashSet<>(0);
                HashSet<TableSchema.Index> _indicesUser = new HashSet<>(0);
                TableSchema _infoUser = new TableSchema("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // TableSchema.read describes the table as it exists in the open database, and
                // equals decides whether it matches. The first mismatch returns at once, so later
                // tables are not checked.
                TableSchema _existingUser = TableSchema.read(_db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    // The message gives the table name, the model class in parentheses, then the
                    // expected and found descriptions, each after its own label line.
                    return new RoomOpenHelper.ValidationResult(false, "user(com.garrotia.service.db.model.CacheUser).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
                }
                // The same steps repeat for lines: every one of its thirteen columns is put with
                // true, matching its CREATE statement.
                HashMap<String, TableSchema.Column> _columnsLines = new HashMap<>(13);
                _columnsLines.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLines.put("name", new TableSchema.Column("name", "TEXT", true, 0, null, 1));
                _columnsLines.put("phoneNumber", new TableSchema.Column("phoneNumber", "TEXT", true, 0, null, 1));
                _columnsLines.put("displayPhoneNumber", new TableSchema.Column("displayPhoneNumber", "TEXT", true, 0, null, 1));
                _columnsLines.put("countryIso", new TableSchema.Column("countryIso", "TEXT", true, 0, null, 1));
                _columnsLines.put("isMandatoryTaggingActivated", new TableSchema.Column("isMandatoryTaggingActivated", "INTEGER", true, 0, null, 1));
                _columnsLines.put("isInboundRecordingActivated", new TableSchema.Column("isInboundRecordingActivated", "INTEGER", true, 0, null, 1));
                _columnsLines.put("isOutboundRecordingActivated", new TableSchema.Column("isOutboundRecordingActivated", "INTEGER", true, 0, null, 1));
                _columnsLines.put("shouldAllowInboundRecordingActions", new TableSchema.Column("shouldAllowInboundRecordingActions", "INTEGER", true, 0, null, 1));
                _columnsLines.put("shouldAllowOutboundRecordingActions", new TableSchema.Column("shouldAllowOutboundRecordingActions", "INTEGER", true, 0, null, 1));
                _columnsLines.put("isActive", new TableSchema.Column("isActive", "INTEGER", true, 0, null, 1));
                _columnsLines.put("isIvr", new TableSchema.Column("isIvr", "INTEGER", true, 0, null, 1));
                _columnsLines.put("isSmsEnabled", new TableSchema.Column("isSmsEnabled", "INTEGER", true, 0, null, 1));
                HashSet<TableSchema.ForeignKey> _foreignKeysLines = new HashSet<>(0);
                HashSet<TableSchema.Index> _indicesLines = new HashSet<>(0);
                TableSchema _infoLines = new TableSchema("lines", _columnsLines, _foreignKeysLines, _indicesLines);
                TableSchema _existingLines = TableSchema.read(_db, "lines");
                if (!_infoLines.equals(_existingLines)) {
                    return new RoomOpenHelper.ValidationResult(false, "lines(com.garrotia.service.db.model.CacheLine).\n Expected:\n" + _infoLines + "\n Found:\n" + _existingLines);
                }
                // As in the teammates CREATE statement, only emails and extensionDigit are put
                // with false.
                HashMap<String, TableSchema.Column> _columnsTeammates = new HashMap<>(9);
                _columnsTeammates.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTeammates.put("companyName", new TableSchema.Column("companyName", "TEXT", true, 0, null, 1));
                _columnsTeammates.put("firstName", new TableSchema.Column("firstName", "TEXT", true, 0, null, 1));
                _columnsTeammates.put("lastName", new TableSchema.Column("lastName", "TEXT", true, 0, null, 1));
                _columnsTeammates.put("fullName", new TableSchema.Column("fullName", "TEXT", true, 0, null, 1));
                _columnsTeammates.put("teammateId", new TableSchema.Column("teammateId", "INTEGER", true, 0, null, 1));
                _columnsTeammates.put("picture", new TableSchema.Column("picture", "TEXT", true, 0, null, 1));
                _columnsTeammates.put("emails", new TableSchema.Column("emails", "TEXT", false, 0, null, 1));
                _columnsTeammates.put("extensionDigit", new TableSchema.Column("extensionDigit", "TEXT", false, 0, null, 1));
                HashSet<TableSchema.ForeignKey> _foreignKeysTeammates = new HashSet<>(0);
                HashSet<TableSchema.Index> _indicesTeammates = new HashSet<>(0);
                TableSchema _infoTeammates = new TableSchema("teammates", _columnsTeammates, _foreignKeysTeammates, _indicesTeammates);
                TableSchema _existingTeammates = TableSchema.read(_db, "teammates");
                if (!_infoTeammates.equals(_existingTeammates)) {
                    return new RoomOpenHelper.ValidationResult(false, "teammates(com.garrotia.service.db.model.CacheTeammate).\n Expected:\n" + _infoTeammates + "\n Found:\n" + _existingTeammates);
                }
                // In tag only description is put with false, matching the one nullable column in
                // a.
                HashMap<String, TableSchema.Column> _columnsTag = new HashMap<>(4);
                _columnsTag.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTag.put("name", new TableSchema.Column("name", "TEXT", true, 0, null, 1));
                _columnsTag.put("color", new TableSchema.Column("color", "TEXT", true, 0, null, 1));
                _columnsTag.put("description", new TableSchema.Column("description", "TEXT", false, 0, null, 1));
                HashSet<TableSchema.ForeignKey> _foreignKeysTag = new HashSet<>(0);
                HashSet<TableSchema.Index> _indicesTag = new HashSet<>(0);
                TableSchema _infoTag = new TableSchema("tag", _columnsTag, _foreignKeysTag, _indicesTag);
                TableSchema _existingTag = TableSchema.read(_db, "tag");
                if (!_infoTag.equals(_existingTag)) {
                    return new RoomOpenHelper.ValidationResult(false, "tag(com.garrotia.service.db.model.CacheTag).\n Expected:\n" + _infoTag + "\n Found:\n" + _existingTag);
                }
                // userIds is checked as a single TEXT NOT NULL column, the same as in the team
                // CREATE statement.
                HashMap<String, TableSchema.Column> _columnsTeam = new HashMap<>(3);
                _columnsTeam.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTeam.put("name", new TableSchema.Column("name", "TEXT", true, 0, null, 1));
                _columnsTeam.put("userIds", new TableSchema.Column("userIds", "TEXT", true, 0, null, 1));
                HashSet<TableSchema.ForeignKey> _foreignKeysTeam = new HashSet<>(0);
                HashSet<TableSchema.Index> _indicesTeam = new HashSet<>(0);
                TableSchema _infoTeam = new TableSchema("team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
                TableSchema _existingTeam = TableSchema.read(_db, "team");
                if (!_infoTeam.equals(_existingTeam)) {
                    return new RoomOpenHelper.ValidationResult(false, "team(com.garrotia.service.db.model.CacheTeam).\n Expected:\n" + _infoTeam + "\n Found:\n" + _existingTeam);
                }
                // id gets the same arguments as the id columns of the other tables, even though a
                // declares it AUTOINCREMENT. Apart from id, only contactId, contactUri and
                // phoneNumbers are put with true.
                HashMap<String, TableSchema.Column> _columnsLocalContacts = new HashMap<>(11);
                _columnsLocalContacts.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLocalContacts.put("contactId", new TableSchema.Column("contactId", "TEXT", true, 0, null, 1));
                _columnsLocalContacts.put("contactUri", new TableSchema.Column("contactUri", "TEXT", true, 0, null, 1));
                _columnsLocalContacts.put("companyName", new TableSchema.Column("companyName", "TEXT", false, 0, null, 1));
                _columnsLocalContacts.put("givenName", new TableSchema.Column("givenName", "TEXT", false, 0, null, 1));
                _columnsLocalContacts.put("middleName", new TableSchema.Column("middleName", "TEXT", false, 0, null, 1));
                _columnsLocalContacts.put("familyName", new TableSchema.Column("familyName", "TEXT", false, 0, null, 1));
                _columnsLocalContacts.put("displayName", new TableSchema.Column("displayName", "TEXT", false, 0, null, 1));
                _columnsLocalContacts.put("pictureUri", new TableSchema.Column("pictureUri", "TEXT", false, 0, null, 1));
                _columnsLocalContacts.put("phoneNumbers", new TableSchema.Column("phoneNumbers", "TEXT", true, 0, null, 1));
                _columnsLocalContacts.put("emails", new TableSchema.Column("emails", "TEXT", false, 0, null, 1));
                HashSet<TableSchema.ForeignKey> _foreignKeysLocalContacts = new HashSet<>(0);
                HashSet<TableSchema.Index> _indicesLocalContacts = new HashSet<>(0);
                TableSchema _infoLocalContacts = new TableSchema("local_contacts", _columnsLocalContacts, _foreignKeysLocalContacts, _indicesLocalContacts);
                TableSchema _existingLocalContacts = TableSchema.read(_db, "local_contacts");
                if (!_infoLocalContacts.equals(_existingLocalContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_contacts(com.garrotia.service.db.model.CacheLocalContact).\n Expected:\n" + _infoLocalContacts + "\n Found:\n" + _existingLocalContacts);
                }
                // The key here is the TEXT column phoneNumberAsId, so the 1 in the fourth argument
                // sits on it, not on an id column.
                HashMap<String, TableSchema.Column> _columnsRecentContacts = new HashMap<>(2);
                _columnsRecentContacts.put("phoneNumberAsId", new TableSchema.Column("phoneNumberAsId", "TEXT", true, 1, null, 1));
                _columnsRecentContacts.put("expirationDate", new TableSchema.Column("expirationDate", "INTEGER", true, 0, null, 1));
                HashSet<TableSchema.ForeignKey> _foreignKeysRecentContacts = new HashSet<>(0);
                HashSet<TableSchema.Index> _indicesRecentContacts = new HashSet<>(0);
                TableSchema _infoRecentContacts = new TableSchema("recent_contacts", _columnsRecentContacts, _foreignKeysRecentContacts, _indicesRecentContacts);
                TableSchema _existingRecentContacts = TableSchema.read(_db, "recent_contacts");
                if (!_infoRecentContacts.equals(_existingRecentContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_contacts(com.garrotia.service.db.model.CacheRecentContact).\n Expected:\n" + _infoRecentContacts + "\n Found:\n" + _existingRecentContacts);
                }
                // This line is reached only when all seven tables matched; a success result
                // carries a null message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4df5e6a128cbd59eead178cf8bc64b44", "ea1bc1981cddd7085ecffb9d387bf155");
        // The builder takes configuration.b and configuration.c as they are, and sets openHelper
        // as the callback, which links the delegate above to the helper that create returns.
        SqlOpenHelper.Configuration config = SqlOpenHelper.Configuration.builder(configuration.b).name(configuration.c).callback(openHelper).build();
        return configuration.a.create(config);
    }

    /**
     * Creates the tracker for the seven data tables, in the same order as the CREATE statements.
     * Both maps are empty because no table here has shadow tables or views. A table added to a
     * must also be named here, or the tracker will not know it.
     */
    @Override
    public androidx.room.InvalidationTracker g() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "lines", "teammates", "tag", "team", "local_contacts", "recent_contacts");
    }

    /**
     * Maps each of the seven DAO interfaces to the converter list its implementation reports. A
     * new map is built on every call, and because it is a HashMap the order of the puts does not
     * matter.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> m() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CallDao.class, CallDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CallHistoryDao.class, CallHistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(VoicemailDao.class, VoicemailDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(NumberDao.class, NumberDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Uses double-checked locking. An existing DAO is returned without taking the lock. On null,
     * the check is repeated inside synchronized (this). If two threads both see null, the first
     * builds CallDao_Impl and the second finds the field set and returns the same object.
     */
    @Override
    public CallDao getCallDao() {
        CallDao dao;
        if (this.callDao != null) {
            return this.callDao;
        }
        synchronized (this) {
            if (this.callDao == null) {
                this.callDao = new CallDao_Impl(this);
            }
            // The value returned is the one read inside the lock, not a second unlocked read of
            // the field.
            dao = this.callDao;
        }
        return dao;
    }

    /**
     * Follows the same pattern as getCallDao, using contactDao. Every getter locks on this, so
     * while one DAO is being built, a getter for a different DAO waits.
     */
    @Override
    public ContactDao getContactDao() {
        ContactDao dao;
        if (this.contactDao != null) {
            return this.contactDao;
        }
        synchronized (this) {
            if (this.contactDao == null) {
                this.contactDao = new ContactDao_Impl(this);
            }
            dao = this.contactDao;
        }
        return dao;
    }

    /**
     * Follows the same pattern, with the NumberDao_Impl stored in tagDao.
     */
    @Override
    public NumberDao getNumberDao() {
        NumberDao dao;
        if (this.tagDao != null) {
            return this.tagDao;
        }
        synchronized (this) {
            if (this.tagDao == null) {
                this.tagDao = new NumberDao_Impl(this);
            }
            dao = this.tagDao;
        }
        return dao;
    }

    /**
     * Follows the same pattern, with the CallHistoryDao_Impl stored in teamDao.
     */
    @Override
    public CallHistoryDao getCallHistoryDao() {
        CallHistoryDao dao;
        if (this.teamDao != null) {
            return this.teamDao;
        }
        synchronized (this) {
            if (this.teamDao == null) {
                this.teamDao = new CallHistoryDao_Impl(this);
            }
            dao = this.teamDao;
        }
        return dao;
    }

    /**
     * Follows the same pattern, using voicemailDao.
     */
    @Override
    public VoicemailDao getVoicemailDao() {
        VoicemailDao dao;
        if (this.voicemailDao != null) {
            return this.voicemailDao;
        }
        synchronized (this) {
            if (this.voicemailDao == null) {
                this.voicemailDao = new VoicemailDao_Impl(this);
            }
            dao = this.voicemailDao;
        }
        return dao;
    }

    /**
     * Follows the same pattern, with the UserDao_Impl stored in teammateDao.
     */
    @Override
    public UserDao getUserDao() {
        UserDao dao;
        if (this.teammateDao != null) {
            return this.teammateDao;
        }
        synchronized (this) {
            if (this.teammateDao == null) {
                this.teammateDao = new UserDao_Impl(this);
            }
            dao = this.teammateDao;
        }
        return dao;
    }

    /**
     * Follows the same pattern, with the SettingsDao_Impl stored in userDao. After the first call
     * on an instance, the getter returns without locking.
     */
    @Override
    public SettingsDao getSettingsDao() {
        SettingsDao dao;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new SettingsDao_Impl(this);
            }
            dao = this.userDao;
        }
        return dao;
    }
}
