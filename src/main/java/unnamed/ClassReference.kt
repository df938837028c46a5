/*
 * Declares a Java element that exposes its ClassPathInfo id and Name.
 */
package unnamed

interface ClassReference : JavaElement {
    fun getClassId(): ClassPathInfo

    fun getFqName(): Name
}
