package hu.peltafen.onkormanyzatom.data.service

// The services that Executor builds for screens whose view models do not exist yet; each gets its
// calls together with the screen that makes them.

interface ArticleService

interface EventService

interface PublicationService

interface GalleryService

interface SmartMapService

interface InformationService

interface QuestionnaireService

interface CityCardService

/** The video-data API (channel and playlist lists), at googleapis.url. */
interface GoogleApisService

interface UtilityService

interface HelpYouService

interface RepresentativeMapService
