package hu.peltafen.onkormanyzatom.view.city_card_redeem

import hu.peltafen.onkormanyzatom.view.club_card_redeem.ClubCardRedeemFragment

/** The city card's redeem screen (the offer, redeem, the promo code) is the club card's. */
typealias CityCardRedeemFragment = ClubCardRedeemFragment
