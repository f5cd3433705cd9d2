/*
 * One-method contract that turns an Element into an Item.
 */
package com.lordetia.rac.presentation.profile

interface ItemFactory<Element, Item> {
    fun createItem(element: Element): Item
}
