/*
 * Drives the login screen against the test server. A good login stores the session in preferences,
 * saves the user's test entries locally and opens the diagnostic list. A wrong password or bad
 * fields keep the login screen open.
 */
package net.zalrorex.isko.main.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import net.zalrorex.isko.AppTest;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private List<UserTestEntry> entries(String type) {
        // blockingFirst waits for the first list the DAO emits, so the check sees what login
        // saved.
        return IskoDatabase.accessDb(context).userDao().getUserTests("ana@example.com", type).blockingFirst();
    }

    @Test
    public void loginStoresSessionLoadsTestsAndOpensDiagnostics() {
        register("ana@example.com", "secret1");
        login("ana@example.com", "secret1");

        assertEquals("DiagnosticActivity", device.screenName());
        assertEquals("ana@example.com", Utils.readPrefs(context, "user_email"));
        assertEquals("Ana Cruz", Utils.readPrefs(context, "user_name"));
        assertEquals("S", Utils.readPrefs(context, "user_type"));
        assertNotNull(Utils.readPrefs(context, "user_token"));
        // Four diagnostic and two practice entries are saved for a user logging in for the first
        // time.
        assertEquals(4, entries("DT").size());
        assertEquals(2, entries("PT").size());
        // Both labels must appear, so at least one entry can be taken and one is locked.
        assertShows("(Take)", "(Locked)");
    }

    @Test
    public void wrongPasswordShowsServerError() {
        register("ana@example.com", "secret1");
        login("ana@example.com", "secret2");
        assertEquals("IskoLoginActivity", device.screenName());
        assertShows("toast: These credentials do not match our records.");
        // No email is stored after a failed login, so no session is left behind.
        assertEquals(null, Utils.readPrefs(context, "user_email"));
    }

    @Test
    public void fieldsAreCheckedBeforeAnyRequest() {
        // Each tap surfaces only the first bad field. The error moves from the empty email to the
        // malformed one, then to the empty password, then to the three-character password.
        device.start(new Intent(context, IskoLoginActivity.class)).tap("Login");
        assertShows("[Email: ] ! Please enter valid email");
        device.type("Email", "ana").tap("Login");
        assertShows("[Email: ana] ! Email address is invalid");
        device.type("Email", "ana@example.com").tap("Login");
        assertShows("[Password: ] ! Please enter password");
        device.type("Password", "abc").tap("Login");
        assertShows("[Password: abc] ! Minimum length is 6 characters!");
    }

    @Test
    public void storedEntriesAreNotFetchedAgain() {
        register("ana@example.com", "secret1");
        login("ana@example.com", "secret1");
        // A second login must not save the entries again, so the count stays at four rather than
        // eight.
        login("ana@example.com", "secret1");
        assertEquals("DiagnosticActivity", device.screenName());
        assertEquals(4, entries("DT").size());
    }
}
