/*
 * Keeps the signed-in user's profile, bearer tokens, favourite city cards, selected user types,
 * utility organization ids and notification places in local SQLite tables. Nothing is cached:
 * every getter runs a fresh query through Database.instance, and every setter or add/delete method
 * writes straight to its table. The user_data and user_authentication tables are held to a single
 * row by deleting before inserting inside one transaction. The list tables are either replaced
 * wholesale by their setters or edited one row at a time by the add and delete methods. Login
 * stores the profile, then the tokens; logOut clears all six tables together.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.sqlite.SQLiteDatabase
import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.model.NotificationAddress
import hu.peltafen.onkormanyzatom.data.model.UserData24
import hu.peltafen.onkormanyzatom.data.model.UserType
import hu.peltafen.onkormanyzatom.data.service.LoginResponse
import hu.peltafen.onkormanyzatom.util.forFirstRow
import hu.peltafen.onkormanyzatom.util.get
import hu.peltafen.onkormanyzatom.util.getStringOrNull
import hu.peltafen.onkormanyzatom.util.insert
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.update
import hu.peltafen.onkormanyzatom.util.useAsList
import hu.peltafen.onkormanyzatom.util.getNow
import java.util.Locale

object UserDBHelper {

    /**
     * The lock covers only fetching the instance; queries made later with the returned database
     * run outside it.
     */
    @Synchronized private fun getDb() = Database.instance

    val hasUserData: Boolean
        get() = getDb().readableDatabase.query("user_data", columns = arrayOf("id"), limit = "1").use { it.count > 0 }

    /**
     * Logged-in means only that a profile row exists; tokens are not checked, so a stored profile
     * whose token has expired still counts as logged in.
     */
    val isLoggedIn: Boolean
        get() {
            return hasUserData
        }

    /**
     * All six deletes share one transaction, so either every table is cleared or none is; the
     * returned count is only the rows removed from user_notification_places, not the total.
     */
    fun logOut(): Int {
        val db = getDb().writableDatabase
        db.beginTransaction()
        return try {
            db.delete("user_data", null, null)
            db.delete("user_authentication", null, null)
            db.delete("favorite_city_cards", null, null)
            db.delete("user_selected_user_types", null, null)
            db.delete("user_utility_organization_ids", null, null)
            val res = db.delete("user_notification_places", null, null)
            db.setTransactionSuccessful()
            res
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Profile and tokens are written in two separate transactions, so a failure while storing the
     * tokens leaves the new profile saved without matching auth data.
     */
    fun onLoggedIn(response: LoginResponse) {
        userData = response.user
        onTokenRefreshed(response.bearerAuthData)
    }

    fun updateUserData(data: UserData24) {
        userData = data
    }

    /**
     * Reading requires a profile row: forFirstRow gives null on an empty table and the !! then
     * throws, so callers should check hasUserData first. The three list fields come from the
     * getters below, each a further query.
     */
    var userData: UserData24
        get() { return getDb().readableDatabase
            .query("user_data", limit = "1").forFirstRow {
                UserData24(
                    it["id"],
                    it["name"],
                    it["email"],
                    it["verified"],
                    it["birth_date"],
                    it["birth_place"],
                    it.getStringOrNull("gender") ?: "undefined",
                    it["terms_version"],
                    it["phone_number"],
                    it["login_type"],
                    userTypes,
                    notificationPlaces,
                    utilityOrganizations
                )
            }!! }
        set(data) { getDb().writableDatabase.apply {
            // Deleting before inserting keeps user_data at one row even when the id changes; the
            // list setters open nested transactions, and a failure in any of them rolls this outer
            // one back too.
            beginTransaction()
            try {
                delete("user_data", null, null)
                insert("user_data",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to data.id,
                    "name" to data.name,
                    "email" to data.email,
                    "verified" to data.verified,
                    "birth_date" to data.birthDate,
                    "birth_place" to data.birthPlace,
                    "gender" to (data.gender ?: "undefined"),
                    "terms_version" to data.termsVersion,
                    "phone_number" to data.phoneNumber,
                    "login_type" to data.loginType
                )
                // A null list in data leaves the stored rows untouched, whereas an empty list
                // clears them.
                data.userTypes?.let { userTypes = it }
                data.notificationPlaces?.let { notificationPlaces = it }
                data.publicUtilityOrganizationIds?.let { utilityOrganizations = it }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        } }
        
    var birthDate: String?
        get() { return getDb().readableDatabase
                .query("user_data", columns = arrayOf("birth_date"), limit = "1").forFirstRow {
                    it.getStringOrNull("birth_date")
                } }
        set(value) { getDb().writableDatabase.apply {
            // Null is written as an empty string, so a cleared birth date reads back as "" rather
            // than null.
            update("user_data", "birth_date" to (value ?: ""))
        } }
        
    var birthPlace: String?
        get() { return getDb().readableDatabase
                .query("user_data", columns = arrayOf("birth_place"), limit = "1").forFirstRow {
                    it.getStringOrNull("birth_place")
                } }
        set(value) { getDb().writableDatabase.apply {
            // As with birthDate, a null value is stored as "" and reads back as "".
            update("user_data", "birth_place" to (value ?: ""))
        } }
        
    @UserData24.Gender
    var gender: String?
        get() { return getDb().readableDatabase
                .query("user_data", columns = arrayOf("gender"), limit = "1").forFirstRow {
                    it.getStringOrNull("gender")
                } }
        set(value) { getDb().writableDatabase.apply {
            // Null is stored as "", while the userData setter stores "undefined" for a null
            // gender, so the two write paths leave different values.
            update("user_data", "gender" to (value ?: ""))
        } }
        
    var phoneNumber: String?
        get() { return getDb().readableDatabase
                .query("user_data", columns = arrayOf("phone_number"), limit = "1").forFirstRow {
                    it.getStringOrNull("phone_number")
                } }
        set(value) { getDb().writableDatabase.apply {
            // A null phone number is stored as "" and reads back as "".
            update("user_data", "phone_number" to (value ?: ""))
        } }

    /**
     * Null when no profile row exists.
     */
    val userId: Long?
        get() = getDb().readableDatabase.query("user_data", columns = arrayOf("id"), limit = "1").forFirstRow {
            it.get<Long>("id")
        }

    @UserData24.LoginType
    val loginType: String?
        get() = getDb().readableDatabase.query("user_data", columns = arrayOf("login_type"), limit = "1").forFirstRow {
            it.getStringOrNull("login_type")
        }

    /**
     * Reads a token column of user_data, while the bearerAuthData setter writes tokens only to
     * user_authentication.
     */
    @Deprecated("use accessToken", replaceWith = ReplaceWith("UserDBHelper.accessToken"))
    val token: String?
        get() {
            return getDb().readableDatabase.query("user_data", columns = arrayOf("token"), limit = "1").forFirstRow {
                it.getStringOrNull("token")
            }
        }

    /**
     * One id per row in favorite_city_cards; an empty list when there are no favourites.
     */
    val favoriteCityCardIds: List<Long>
        get() = getDb().readableDatabase.query("favorite_city_cards", columns = arrayOf("id"))
            .useAsList { it.get<Long>("id") }

    fun isCityCardFavorite(id: Long): Boolean {
        // Fetches at most one matching row; forFirstRow returns null when nothing matches, and
        // that null becomes false.
        return getDb().readableDatabase.query("favorite_city_cards", arrayOf("id"), "id=?", arrayOf(id.toString()), null, null, null, "1")
            .forFirstRow { true } ?: false
    }

    fun addFavoriteCityCard(card: CityCard): Long {
        // CONFLICT_REPLACE means adding a card that is already a favourite replaces its row
        // instead of failing.
        return getDb().writableDatabase.insert("favorite_city_cards", SQLiteDatabase.CONFLICT_REPLACE, "id" to card.id)
    }

    fun removeFavoriteCityCard(card: CityCard): Int {
        return removeFavoriteCityCard(card.id)
    }

    fun removeFavoriteCityCard(id: Long): Int {
        // Returns the number of rows deleted, so 0 means the id was not a favourite.
        return getDb().writableDatabase.delete("favorite_city_cards", "id=?", arrayOf(id.toString()))
    }

    fun onTokenRefreshed(bearerAuthData: BearerAuthData) {
        // A refresh overwrites the whole stored auth row, including a new last_refresh time.
        this.bearerAuthData = bearerAuthData
    }

    // A refresh without tokens stores nothing
    fun saveAuthData(bearerAuthData: BearerAuthData?) {
        bearerAuthData?.let { onTokenRefreshed(it) }
    }

    /**
     * The getter throws through !! when no auth row exists; use accessToken or refreshToken for
     * null-safe reads.
     */
    var bearerAuthData: BearerAuthData
        get() { return getDb().readableDatabase
                .query("user_authentication", limit = "1").forFirstRow {
                    BearerAuthData(
                        it["access_token"],
                        it["refresh_token"],
                        it["expires_in"]
                    )
                }!! }
        set(value) { getDb().writableDatabase.apply {
            beginTransaction()
            try {
                delete("user_authentication", null, null)
                insert("user_authentication",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "access_token" to value.accessToken,
                    "refresh_token" to value.refreshToken,
                    "expires_in" to value.expiresIn,
                    "last_refresh" to getNow()
                )
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        } }

    // Remaining validity, derived from the stored lifetime and the time of the last refresh
    val tokenExpiresIn: Long
        get() { return getDb().readableDatabase
                .query("user_authentication", arrayOf("expires_in", "last_refresh"), limit = "1").forFirstRow {
                    // Multiplying expires_in by 1000 puts it on the same scale as last_refresh and
                    // getNow(); for example, last_refresh 1,000,000 with expires_in 3,600 gives
                    // 4,600,000, so at now 4,000,000 the result is 600,000. The result goes
                    // negative once that time has passed.
                    it.get<Long>("last_refresh") + it.get<Long>("expires_in") * 1000 - getNow()
                } ?: 0 }

    val isTokenExpired: Boolean
        get() {
            // Zero counts as expired, and with no auth row tokenExpiresIn is 0, so missing tokens
            // also read as expired.
            return tokenExpiresIn <= 0
        }

    val accessToken: String?
        get() {
            return getDb().readableDatabase.query("user_authentication", columns = arrayOf("access_token"), limit = "1").forFirstRow {
                it.getStringOrNull("access_token")
            }
        }

    val refreshToken: String?
        get() {
            return getDb().readableDatabase.query("user_authentication", columns = arrayOf("refresh_token"), limit = "1").forFirstRow {
                it.getStringOrNull("refresh_token")
            }
        }

    var userTypes: List<Int>?
        get() {
            return getDb().readableDatabase.query("user_selected_user_types", columns = arrayOf("id"))
                .useAsList { it.get<Int>("id") }
        }
        set(data) {
            // Passing null still runs the delete, so null clears every stored user type, just as
            // an empty list does.
            getDb().writableDatabase.apply {
                beginTransaction()
                try {
                    delete("user_selected_user_types", null, null)
                    // With CONFLICT_REPLACE, duplicate ids in data collapse to a single row.
                    data?.forEach { insert("user_selected_user_types", SQLiteDatabase.CONFLICT_REPLACE, "id" to it) }
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
        }

    var notificationPlaces: List<NotificationAddress>?
        get() {
            return getDb().readableDatabase.query("user_notification_places",
                    columns = arrayOf("id", "street_id", "street_name", "house_number"))
                .useAsList {
                    // The second constructor argument is always "", because that value has no
                    // column in user_notification_places.
                    NotificationAddress(
                        it.get<String>("id"),
                        "",
                        it.get<String>("street_id"),
                        it.get<String>("street_name"),
                        it.get<String>("house_number")
                    )
            }
        }
        set(data) {
            getDb().writableDatabase.apply {
                beginTransaction()
                try {
                    // Null or empty data leaves the table empty, because the delete runs before
                    // the null-safe forEach.
                    delete("user_notification_places", null, null)
                    data?.forEach { insert("user_notification_places", SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "street_id" to it.streetId,
                        "street_name" to it.streetName,
                        "house_number" to it.houseNumber
                    ) }
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
        }

    var utilityOrganizations: List<Int>?
        get() {
            return getDb().readableDatabase.query("user_utility_organization_ids", columns = arrayOf("id"))
                .useAsList { it.get<Int>("id") }
        }
        set(data) {
            getDb().writableDatabase.apply {
                beginTransaction()
                try {
                    delete("user_utility_organization_ids", null, null)
                    // Same replace-all rule as userTypes: null clears the table, and duplicate ids
                    // keep one row.
                    data?.forEach { insert("user_utility_organization_ids", SQLiteDatabase.CONFLICT_REPLACE, "id" to it) }
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
        }

    fun addUserType(userType: UserType): Long {
        return getDb().writableDatabase.run {
            beginTransaction()
            try {
                // Also stores name and is_default, which the userTypes getter never reads;
                // re-adding the same id replaces the earlier row.
                insert("user_selected_user_types",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to userType.id,
                    "name" to userType.name,
                    "is_default" to userType.default
                ).also { setTransactionSuccessful() }
            } finally {
                endTransaction()
            }
        }
    }

    fun deleteUserType(userType: UserType): Int {
        return deleteUserType(userType.id)
    }

    fun deleteUserType(id: Int): Int {
        return getDb().writableDatabase.run {
            beginTransaction()
            try {
                // Returns the number of rows removed; 0 when that user type was not selected.
                delete("user_selected_user_types", "id=?", arrayOf(id.toString()))
                    .also { setTransactionSuccessful() }
            } finally {
                endTransaction()
            }
        }
    }

    fun addOrganization(organization: Int): Long {
        return getDb().writableDatabase.run {
            beginTransaction()
            try {
                // Re-adding an existing organization id replaces its row, so no duplicate is
                // created.
                insert("user_utility_organization_ids",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to organization)
                    .also { setTransactionSuccessful() }
            } finally {
                endTransaction()
            }
        }

    }

    fun deleteOrganization(organization: Int): Int {
        return getDb().writableDatabase.run {
            beginTransaction()
            try {
                // Returns the number of rows removed; 0 when the id was not stored.
                delete("user_utility_organization_ids", "id=?", arrayOf(organization.toString()))
                    .also { setTransactionSuccessful() }
            } finally {
                endTransaction()
            }
        }
    }

    fun addNotificationPlace(place: NotificationAddress): Long {
        return getDb().writableDatabase.run {
            beginTransaction()
            try {
                // The row is keyed by place.id; adding a place with an existing id replaces that
                // row's street and house number.
                insert("user_notification_places",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to place.id,
                    "street_id" to place.streetId,
                    "street_name" to place.streetName,
                    "house_number" to place.houseNumber)
                    .also { setTransactionSuccessful() }
            } finally {
                endTransaction()
            }
        }
    }

    fun deleteNotificationPlace(place: NotificationAddress): Int {
        return deleteNotificationPlace(place.id)
    }

    fun deleteNotificationPlace(id: String): Int {
        return getDb().writableDatabase.run {
            beginTransaction()
            try {
                // The id is compared as text; the result is the number of rows removed.
                delete("user_notification_places", "id=?", arrayOf(id))
                    .also { setTransactionSuccessful() }
            } finally {
                endTransaction()
            }
        }
    }
}
