// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served by the registry):
// email/password and Google accounts held in the process, the signed-in user, auth-state listeners on the main thread.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.standin.StandIn
import java.util.UUID

class FirebaseAuth internal constructor() {
    /** Called on the main thread when a user signs in or out, and once when registered. */
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private class Account(val user: FirebaseUser, var password: String?)

    private val accounts = LinkedHashMap<String, Account>()
    private val listeners = mutableListOf<AuthStateListener>()

    /**
     * Kept in memory for the running Application only, unlike Firebase Authentication, which keeps
     * the signed-in user across app restarts.
     */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = attempt {
        require(email.isNotEmpty() && password.isNotEmpty()) { "Email and password must not be empty" }
        checkEmail(email)
        if (password.length < 6) {
            throw FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The password must be at least 6 characters long.", "Password should be at least 6 characters")
        }
        // The returned task is already complete, and the auth-state listeners were posted before
        // it was returned, unlike Firebase, whose task completes later when the server answers.
        Tasks.forResult(signIn(register(email, password)))
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = attempt {
        require(email.isNotEmpty() && password.isNotEmpty()) { "Email and password must not be empty" }
        checkEmail(email)
        val account = accounts[email.lowercase()]
            ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no account for this email address.")
        if (account.password != password) {
            throw FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is incorrect.")
        }
        Tasks.forResult(signIn(account.user))
    }

    /** A Google credential's id token stands for the Google account's email; its account is made on first use. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = attempt {
        val email = credential.idToken?.trim().orEmpty()
        checkEmail(email)
        Tasks.forResult(signIn(accounts[email.lowercase()]?.user ?: register(email, null)))
    }

    fun signOut() {
        if (currentUser != null) {
            currentUser = null
            notifyListeners()
        }
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners.add(listener) }
        StandIn.onMain { if (synchronized(listeners) { listener in listeners }) listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun <T> attempt(block: () -> Task<T>): Task<T> = synchronized(accounts) {
        try {
            block()
        } catch (e: FirebaseAuthException) {
            Tasks.forException(e)
        }
    }

    private fun checkEmail(email: String) {
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
            throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
        }
    }

    private fun register(email: String, password: String?): FirebaseUser {
        if (accounts.containsKey(email.lowercase())) {
            throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already used by another account.")
        }
        val user = FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").take(28), email)
        accounts[email.lowercase()] = Account(user, password)
        return user
    }

    private fun signIn(signedIn: FirebaseUser): AuthResult {
        currentUser = signedIn
        notifyListeners()
        return object : AuthResult {
            override val user: FirebaseUser = signedIn
        }
    }

    private fun notifyListeners() {
        val now = synchronized(listeners) { listeners.toList() }
        StandIn.onMain { now.forEach { if (synchronized(listeners) { it in listeners }) it.onAuthStateChanged(this) } }
    }

    /**
     * Never fails because the sign-in is too old, unlike Firebase, where deleting an account can
     * fail with FirebaseAuthRecentLoginRequiredException.
     */
    internal fun delete(user: FirebaseUser): Task<Void> = attempt {
        accounts.remove(user.email.orEmpty().lowercase())
        if (currentUser === user) signOut()
        Tasks.forResult<Void>(null)
    }

    /**
     * Changes the email at once with no recent-login check, unlike Firebase, where this call can
     * fail with FirebaseAuthRecentLoginRequiredException.
     */
    internal fun updateEmail(user: FirebaseUser, email: String): Task<Void> = attempt {
        checkEmail(email)
        if (!email.equals(user.email, ignoreCase = true)) {
            val account = accounts.remove(user.email.orEmpty().lowercase())!!
            if (accounts.containsKey(email.lowercase())) {
                accounts[user.email.orEmpty().lowercase()] = account
                throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already used by another account.")
            }
            accounts[email.lowercase()] = account
        }
        user.email = email
        Tasks.forResult<Void>(null)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseAuth = StandIn.session().auth
    }
}

/** The outcome of a sign-in. */
interface AuthResult {
    val user: FirebaseUser?
}

/** A signed-up account. */
class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String, email: String) {
    var email: String? = email
        internal set

    /** Removes the account and signs it out. */
    fun delete(): Task<Void> = auth.delete(this)

    fun updateEmail(email: String): Task<Void> = auth.updateEmail(this, email)
}

/** A credential from another sign-in provider. */
open class AuthCredential internal constructor(val provider: String, internal val idToken: String?)

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(PROVIDER_ID, idToken)
}
