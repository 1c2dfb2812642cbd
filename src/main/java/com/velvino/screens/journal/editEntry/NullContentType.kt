/*
 * Content-type function that ignores its input and always returns null.
 */
package com.velvino.screens.journal.editEntry

public object NullContentType : Function1<Any?, Nothing?> {
    public override fun invoke(input: Any?): Nothing? {
        return null
    }
}
