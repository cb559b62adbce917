/*
 * A MoreOptionItem with no additions; passing no id, it keeps the default.
 */
package menu

class BlogPostOptionItem : MoreOptionItem()
