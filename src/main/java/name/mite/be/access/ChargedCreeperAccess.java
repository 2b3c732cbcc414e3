package name.mite.be.access;

/** Added to the creeper by ChargedCreeperAccessorMixin: sets its charged (powered) flag. */
public interface ChargedCreeperAccess {
    /**
     * Prefixed so the added method cannot clash with the creeper's own members.
     */
    void mitebe2$setPowered(boolean powered);
}
