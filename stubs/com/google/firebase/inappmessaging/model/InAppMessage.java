// Stands in for Firebase In-App Messaging's InAppMessage (firebase-inappmessaging: not served here).
package com.google.firebase.inappmessaging.model;

public abstract class InAppMessage {
}
