/*
 * Four scope modes, with ordinals following declaration order from CURRENT at 0 to COMBINED at 3.
 */
package unnamed;

public enum ScopeMode {
   CURRENT,
   ISOLATION,
   GLOBAL,
   COMBINED
}
