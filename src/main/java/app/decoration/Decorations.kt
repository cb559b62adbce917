package app.decoration

typealias CardWidget = app.widget.CardWidget
typealias TextWidget = app.widget.TextWidget
