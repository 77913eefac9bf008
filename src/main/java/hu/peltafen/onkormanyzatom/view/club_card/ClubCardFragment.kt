package hu.peltafen.onkormanyzatom.view.club_card

import hu.peltafen.onkormanyzatom.view.city_card.CityCardFragment

/** The club card screen (layout fragment_club_card) is the city card's, opened by the cityCard tile. */
typealias ClubCardFragment = CityCardFragment
