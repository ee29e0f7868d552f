// Stand-in for arlib floatingsearchview (its served build needs the unserved support library): a suggestion.
package com.arlib.floatingsearchview.suggestions.model;

/**
 * Unlike the library's interface, this declares no getBody() and is not Parcelable.
 */
public interface SearchSuggestion {
}
