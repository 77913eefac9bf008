package hu.peltafen.onkormanyzatom.view.dialog

/**
 * Created for reacting to a specific dialog click. Can be either a positive or negative click.
 */
enum class DialogReaction {
    /**
     * is reacted, when a positive button is clicked on the dialog.
     */
    POSITIVE,

    /**
     * is reacted, when a negative button is clicked on the dialog.
     */
    NEGATIVE
}
