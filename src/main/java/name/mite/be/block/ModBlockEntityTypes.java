package name.mite.be.block;

/** The mod's block entity types; each comes in with its block entity. */
public final class ModBlockEntityTypes {

    private ModBlockEntityTypes() {}

    /** Triggers class loading so the types above get registered. */
    public static void initialize() {}
}
