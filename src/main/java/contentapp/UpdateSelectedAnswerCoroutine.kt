/*
 * Passes an answer update under a root widget straight to the widget repository.
 */
package contentapp

suspend fun ContentAppViewModel.updateSelectedAnswer(
    rootWidgetId: String,
    answerId: String,
    updatedSelectableWidget: Boolean
) {
    widgetRepository.updateAnswer(rootWidgetId, answerId, updatedSelectableWidget)
}
