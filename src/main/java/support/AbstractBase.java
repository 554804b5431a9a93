/*
 * Abstract class with no members: it cannot be instantiated and adds nothing to subclasses.
 */
package support;

public abstract class AbstractBase {}
