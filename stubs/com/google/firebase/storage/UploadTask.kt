// Stand-in for the upload task of Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served by the
// registry): a Task of the upload's snapshot, answering through the completed task that the copy produced.
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * The copy has already finished before this task is made, and there are no pause, resume, cancel
 * or progress methods, unlike Firebase's UploadTask, a StorageTask that uploads in the background
 * and reports its progress.
 */
class UploadTask internal constructor(private val task: Task<TaskSnapshot>) : Task<UploadTask.TaskSnapshot>() {
    /** The state of a finished upload. */
    class TaskSnapshot internal constructor(val storage: StorageReference)

    override fun addOnSuccessListener(l: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(l) }
    override fun addOnSuccessListener(a: Activity, l: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(a, l) }
    override fun addOnSuccessListener(e: Executor, l: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(e, l) }
    override fun addOnFailureListener(l: OnFailureListener) = apply { task.addOnFailureListener(l) }
    override fun addOnFailureListener(a: Activity, l: OnFailureListener) = apply { task.addOnFailureListener(a, l) }
    override fun addOnFailureListener(e: Executor, l: OnFailureListener) = apply { task.addOnFailureListener(e, l) }
    override fun addOnCompleteListener(l: OnCompleteListener<TaskSnapshot>) = apply { task.addOnCompleteListener(l) }
    override fun addOnCompleteListener(a: Activity, l: OnCompleteListener<TaskSnapshot>) = apply { task.addOnCompleteListener(a, l) }
    override fun addOnCompleteListener(e: Executor, l: OnCompleteListener<TaskSnapshot>) = apply { task.addOnCompleteListener(e, l) }
    override fun addOnCanceledListener(l: OnCanceledListener) = apply { task.addOnCanceledListener(l) }
    override fun addOnCanceledListener(a: Activity, l: OnCanceledListener) = apply { task.addOnCanceledListener(a, l) }
    override fun addOnCanceledListener(e: Executor, l: OnCanceledListener) = apply { task.addOnCanceledListener(e, l) }
    override fun <R> continueWith(c: Continuation<TaskSnapshot, R>) = task.continueWith(c)
    override fun <R> continueWith(e: Executor, c: Continuation<TaskSnapshot, R>) = task.continueWith(e, c)
    override fun <R> continueWithTask(c: Continuation<TaskSnapshot, Task<R>>) = task.continueWithTask(c)
    override fun <R> continueWithTask(e: Executor, c: Continuation<TaskSnapshot, Task<R>>) = task.continueWithTask(e, c)
    override fun <R> onSuccessTask(c: SuccessContinuation<TaskSnapshot, R>) = task.onSuccessTask(c)
    override fun <R> onSuccessTask(e: Executor, c: SuccessContinuation<TaskSnapshot, R>) = task.onSuccessTask(e, c)
    override fun getException() = task.exception
    override fun getResult(): TaskSnapshot = task.result
    override fun <X : Throwable> getResult(exceptionType: Class<X>): TaskSnapshot = task.getResult(exceptionType)
    /**
     * Always false here, because the wrapped task is made already completed and nothing can cancel
     * it.
     */
    override fun isCanceled() = task.isCanceled
    override fun isComplete() = task.isComplete
    override fun isSuccessful() = task.isSuccessful
}
