/*
 * Supplies an entity the repository creates for the given scope, passing it through a not-null
 * check.
 */
package unnamed;

public final class EntityProviderFactory implements ProviderModule {
    public static ProvidedEntity provideEntity(EntityRepository entityRepository, AppScope appScope) {
        return NullChecks.checkNotNull(entityRepository.create(appScope));
    }
}
