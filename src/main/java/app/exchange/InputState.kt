/*
 * Holds a mutable title and subtitle that both start as empty strings.
 */
package app.exchange

class InputState {
    var title: String = ""
    var subtitle: String = ""
}
