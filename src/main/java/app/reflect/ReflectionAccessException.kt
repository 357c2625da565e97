/*
 * Wraps an IllegalAccessException in an Exception that keeps it as the cause.
 */
package app.reflect

class ReflectionAccessException(cause: IllegalAccessException) : Exception(cause)
