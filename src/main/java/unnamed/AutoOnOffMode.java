package unnamed;

/**
 * Possible modes for settings which support AUTO, ON and OFF modes
 */
public enum AutoOnOffMode {
  /**
   * Declaration order fixes ordinal(), so reordering changes stored ordinals.
   */
  AUTO,
  ON,
  OFF
}
