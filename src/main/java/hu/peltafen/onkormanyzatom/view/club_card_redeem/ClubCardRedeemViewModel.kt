package hu.peltafen.onkormanyzatom.view.club_card_redeem

import hu.peltafen.onkormanyzatom.view.city_card.CityCardViewModel

/** The redeem screen's calls (discountRedemption, updateContribution): the city card's, scoped to the host activity. */
class ClubCardRedeemViewModel : CityCardViewModel()
