/*
 * A type with no fields or methods.
 */
package lib.shared.core.bean;

public class GameListItem {
}
