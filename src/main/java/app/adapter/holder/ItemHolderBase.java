/*
 * Empty generic base class with no members, parameterized by an item type.
 */
package app.adapter.holder;

public abstract class ItemHolderBase<T> {
}
