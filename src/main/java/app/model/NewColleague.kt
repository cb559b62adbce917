package app.model

/** A colleague who joined lately, as the contact search's paged list of them holds it. */
class NewColleague(val contact: model.Contact)
