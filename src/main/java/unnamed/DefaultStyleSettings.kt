/*
 * Declares an open, empty subclass of IndentKt that can be extended.
 */
package unnamed

open class DefaultStyleSettings : IndentKt()
