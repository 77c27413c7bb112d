package app.consent;

/**
 * Holds the organization user (an id with its hash or encryption parameters) that API events and
 * sync send along; null until the app sets one.
 */
public class ConsentDataSource {
    private Identifiable organizationUser;

    public Identifiable getOrganizationUser() {
        return organizationUser;
    }

    public void setOrganizationUser(Identifiable organizationUser) {
        this.organizationUser = organizationUser;
    }
}
