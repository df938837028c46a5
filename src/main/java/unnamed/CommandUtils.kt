package unnamed

/** The navigators' shared navigation options: the coordinators' base class under its other name. */
typealias CommandUtils = com.talletix.coordinators.BaseCoordinator
