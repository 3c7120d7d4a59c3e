/*
 * Sort orders for liquids; NAME is the only one defined.
 */
package com.daldatec.vapetools.data.db

enum class SortType {
    NAME
}
