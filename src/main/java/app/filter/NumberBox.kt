/*
 * Keeps only size; the second constructor argument is not stored.
 */
package app.filter

class NumberBox(val size: Int, ignored: Int)
