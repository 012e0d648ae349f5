/*
 * Keeps saved accounts in memory as a list of Passport. init loads the list from a JSON file, and
 * save writes the whole list back after every change. Index 0 holds the newest entry: saveAccount
 * inserts there and getAccountInfo returns it, while saveRecord appends and saveUserDelayed
 * updates in place. All methods that touch the list are synchronized on this store, so loads,
 * reads and writes never overlap.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bdgame.sdk.core.AuthToken;
import com.baidu.bdgame.sdk.core.JsonStorage;
import com.baidu.bdgame.sdk.core.Passport;
import com.baidu.bdgame.sdk.core.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved accounts, newest first, kept in the file "bdp_account". The newest one is the credential an
 * auto-login uses; all but the guests (no name nor password to sign in with) make the history
 * lists of the login panels, by token type.
 */
public class AccountStore extends JsonStorage {
    private static final String FILE = "bdp_account";
    private final List<Passport> accounts = new ArrayList<Passport>();

    public synchronized void init(Context context, int mode) {
        // Clearing first makes init a full reload. With no file, or no "list" array in it, the
        // store ends up empty.
        accounts.clear();
        JSONObject json = readJsonFile(context, FILE);
        JSONArray list = json == null ? null : json.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            Passport passport = Passport.fromJson(list.optJSONObject(i));
            // Entries that Passport.fromJson cannot read are skipped.
            if (passport != null) {
                accounts.add(passport);
            }
        }
    }

    public synchronized List getRecords(Context context, int type) {
        // A new list is returned, so callers can change it without changing the store.
        List<Passport> records = new ArrayList<Passport>();
        for (Passport passport : accounts) {
            if (passport.getToken().getType() == type && !passport.isGuest()) {
                records.add(passport);
            }
        }
        return records;
    }

    /**
     * This method is not synchronized itself, but getRecords takes the lock.
     */
    public boolean isSaved(Context context, int type) {
        return !getRecords(context, type).isEmpty();
    }

    /**
     * Remembers a typed account name for the history list, unless that name is saved already.
     */
    public synchronized void saveRecord(Context context, int type, String userName) {
        for (Passport passport : accounts) {
            // A match needs the same token type and the exact account name. For example, a saved
            // "bob" of type 1 blocks another "bob" of type 1, but not a "bob" of type 2.
            if (passport.getToken().getType() == type && userName.equals(passport.getAccount())) {
                return;
            }
        }
        // The record has only a name and a token of the given type with an empty uid. It is
        // appended at the end, so it becomes the entry getAccountInfo returns only when the list
        // was empty.
        Passport passport = new Passport();
        passport.setAccount(userName);
        AuthToken token = new AuthToken();
        token.setType(type);
        token.setUid("");
        passport.setToken(token);
        accounts.add(passport);
        save(context);
    }

    public synchronized void deleteRecord(Context context, Passport passport) {
        accounts.remove(passport);
        save(context);
    }

    public void saveUser(Context context, AuthToken auth) {
        // A time of -1 keeps the stored sign time unchanged.
        saveUserDelayed(context, auth, -1);
    }

    /**
     * Gives the saved account of the same token the new sign, and the new sign time when one is
     * given.
     */
    public synchronized void saveUserDelayed(Context context, AuthToken auth, long time) {
        for (Passport passport : accounts) {
            // Only the first entry with the same type and uid is updated; if none matches, nothing
            // changes and nothing is written.
            if (passport.getToken().getType() == auth.getType() && TextUtils.equals(passport.getToken().getUid(), auth.getUid())) {
                passport.getToken().setSign(auth.getSign());
                if (time >= 0) {
                    passport.setSignMillis(time);
                }
                save(context);
                return;
            }
        }
    }

    /**
     * Saves the session's account as the newest one, replacing an older entry of the same token or
     * name. True when it carries a sign, so that it can log in again on its own.
     */
    public synchronized boolean saveAccount(Context context, UserSession session, long time) {
        Passport current = Passport.fromSession(session, time);
        // Walking backwards stops remove(i) from shifting entries not yet visited. For example,
        // matches at indexes 1 and 3 are removed as 3, then 1.
        for (int i = accounts.size() - 1; i >= 0; i--) {
            Passport passport = accounts.get(i);
            // An older entry is removed when it has the same token type and either the same uid
            // or, when the new entry has a name, the same name.
            if (passport.getToken().getType() == current.getToken().getType()
                    && (TextUtils.equals(passport.getToken().getUid(), current.getToken().getUid())
                    || current.hasAccount() && current.getAccount().equals(passport.getAccount()))) {
                accounts.remove(i);
            }
        }
        // Inserting at index 0 makes this account the newest one, which getAccountInfo returns.
        accounts.add(0, current);
        save(context);
        // The result is Passport.hasToken of the new entry.
        return current.hasToken();
    }

    public synchronized Passport getAccountInfo(Context context) {
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    private void save(Context context) {
        JSONArray list = new JSONArray();
        for (Passport passport : accounts) {
            // Entries that toJson cannot write are left out of the file, but they stay in memory
            // until the next init.
            JSONObject json = Passport.toJson(passport);
            if (json != null) {
                list.put(json);
            }
        }
        try {
            writeJsonFile(context, new JSONObject().put("list", list), FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
