/*
 * Passes an answer deletion for a widget straight to the widget repository.
 */
package contentapp

suspend fun ContentAppViewModel.deleteSelectedAnswer(
    widgetId: String,
    answerId: String,
    myselfUserId: String
) {
    widgetRepository.deleteAnswer(widgetId, answerId, myselfUserId)
}
