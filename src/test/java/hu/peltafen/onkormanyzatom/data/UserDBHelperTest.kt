/*
 * Checks that UserDBHelper stores a LoginResponse, reads it back, and clears it again, using a
 * database created fresh for each test on Robolectric's application. The first test logs in,
 * checks the profile, tokens and a favourite city card, then logs out and expects null getters and
 * empty lists. The second test logs in, then checks token refreshes and single-field profile
 * edits. Both tests rely on setUp deleting and re-creating the database, so hasUserData starts
 * false. They also rely on tearDown closing Database.instance before the next setUp deletes the
 * file.
 */
package hu.peltafen.onkormanyzatom.data

import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.model.NotificationAddress
import hu.peltafen.onkormanyzatom.data.model.UserData24
import hu.peltafen.onkormanyzatom.data.model.UserType
import hu.peltafen.onkormanyzatom.data.service.LoginResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signed-in user's data stored on login, updated on a token refresh and cleared on logout. */
@RunWith(RobolectricTestRunner::class)
class UserDBHelperTest {

    /**
     * The fixture has one notification address and two user types, so the tests can see lists
     * survive storage and shrink when an item is deleted.
     */
    private val user = UserData24(
        id = 42, name = "Kiss Anna", email = "anna@example.hu", verified = true, birthDate = 631152000L,
        birthPlace = "Budapest", gender = UserData24.GENDER_FEMALE, termsVersion = 3, phoneNumber = "+36301234567",
        loginType = UserData24.LOGIN_EMAIL, userTypes = listOf(1, 2),
        notificationPlaces = listOf(NotificationAddress("12", "42", "12", "Bartók Béla út", "10")),
        publicUtilityOrganizationIds = listOf(7)
    )

    @Before
    fun setUp() = RuntimeEnvironment.getApplication().let {
        // Removes any file left from an earlier test before initDatabase opens a new one; without
        // this, rows could survive between tests.
        it.deleteDatabase("municipality_database")
        Database.initDatabase(it)
    }

    @After
    fun tearDown() = Database.instance.close()

    @Test
    fun loginStoresTheUserAndLogoutClearsIt() {
        // Precondition: the database starts with no user row.
        assertFalse(UserDBHelper.hasUserData)
        UserDBHelper.onLoggedIn(LoginResponse(user, BearerAuthData("access-1", "refresh-1", 3600)))

        assertTrue(UserDBHelper.isLoggedIn)
        // the user's own id is not kept with the addresses
        assertEquals(user.copy(notificationPlaces = null), UserDBHelper.userData.copy(notificationPlaces = null))
        // The addresses are therefore compared only as (street name, house number) pairs.
        assertEquals(listOf("Bartók Béla út" to "10"), UserDBHelper.notificationPlaces?.map { it.streetName to it.houseNumber })
        // The model id is given as 42 and read back here as the Long 42L.
        assertEquals(42L, UserDBHelper.userId)
        assertEquals("access-1", UserDBHelper.accessToken)
        assertEquals("refresh-1", UserDBHelper.refreshToken)
        // A token saved with an expiry of 3600 just now does not count as expired.
        assertFalse(UserDBHelper.isTokenExpired)
        // Only the id 5 and the coordinates are filled in; isCityCardFavorite looks the card up by
        // that id alone.
        UserDBHelper.addFavoriteCityCard(CityCard(5, "Bakery", null, null, null, null, 1, null, null, null, null,
            null, null, null, null, null, null, null, null, null, 47.47, 19.04, null))
        assertTrue(UserDBHelper.isCityCardFavorite(5))

        UserDBHelper.logOut()

        assertFalse(UserDBHelper.hasUserData)
        assertNull(UserDBHelper.userId)
        assertNull(UserDBHelper.accessToken)
        // With the token row gone, isTokenExpired reports true rather than failing.
        assertTrue(UserDBHelper.isTokenExpired)
        // After logout, the list getters return empty lists, not null.
        assertEquals(emptyList<Int>(), UserDBHelper.userTypes)
        assertEquals(emptyList<Int>(), UserDBHelper.utilityOrganizations)
        assertEquals(emptyList<NotificationAddress>(), UserDBHelper.notificationPlaces)
        assertEquals(emptyList<Long>(), UserDBHelper.favoriteCityCardIds)
    }

    @Test
    fun refreshAndSettingsChangesAreStored() {
        UserDBHelper.onLoggedIn(LoginResponse(user, BearerAuthData("access-1", "refresh-1", 3600)))

        // a refresh replaces the single token row; a refresh without tokens keeps it
        UserDBHelper.saveAuthData(BearerAuthData("access-2", "refresh-2", 3600))
        UserDBHelper.saveAuthData(null)
        assertEquals("access-2", UserDBHelper.accessToken)
        assertEquals("refresh-2", UserDBHelper.refreshToken)

        // User type 3 is added after 1 and 2, and type 1 is then deleted, which leaves [2, 3] in
        // insertion order.
        UserDBHelper.addUserType(UserType(3, "Business", false))
        UserDBHelper.deleteUserType(1)
        // Deleting the place keyed "12" removes the fixture's only address, so the list becomes
        // empty.
        UserDBHelper.deleteNotificationPlace("12")
        UserDBHelper.phoneNumber = null
        assertEquals(listOf(2, 3), UserDBHelper.userTypes)
        assertEquals(emptyList<NotificationAddress>(), UserDBHelper.notificationPlaces)
        // A phone number set to null reads back as an empty string.
        assertEquals("", UserDBHelper.phoneNumber)
        // the gender is read back as written
        assertEquals(UserData24.GENDER_FEMALE, UserDBHelper.userData.gender)
    }
}
