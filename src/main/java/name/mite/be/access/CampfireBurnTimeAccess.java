package name.mite.be.access;

/** The lit ticks a campfire has burned, which {@code CampfireBurnOutMixin} adds to its block entity. */
public interface CampfireBurnTimeAccess {
    /**
     * Prefixed so the added method cannot clash with the block entity's own members.
     */
    int mitebe2$getBurnTicks();

    void mitebe2$setBurnTicks(int ticks);
}
