/*
 * Stand-in for the Google sign-in service (its account chooser and the ID token it issues).
 * Google's sign-in servers can't be reached here, so this plain stand-in lets the user pick an
 * account with Android's own account chooser and hands back an ID token that names the account
 * by its email, as the Firebase Auth stand-in reads it. The app passes that token on, as it would
 * a real one, to GoogleAuthProvider.getCredential and FirebaseAuth.signInWithCredential.
 */
package googlesignin

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

// Launches the account chooser for Google accounts; the result is the chosen account's ID token,
// or null when the user backs out.
class ChooseGoogleAccount : ActivityResultContract<Unit, String?>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        intent?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.takeIf { resultCode == Activity.RESULT_OK }
}
