// Stand-in for firebase-auth (not served here): the result type of a sign-in Task.
package com.google.firebase.auth;

public interface AuthResult {
}
