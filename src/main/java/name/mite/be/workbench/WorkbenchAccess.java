/*
 * Lets a crafting menu report the workbench tier it was opened from.
 */
package name.mite.be.workbench;

public interface WorkbenchAccess {
    WorkbenchTier mitebe2$workbenchTier();
}
