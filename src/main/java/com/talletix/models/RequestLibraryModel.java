/*
 * Collects the fields of a request to add a library: name, message, email and two flags. The flag
 * isTypedByUser changes what getLibraryName returns, and every other getter returns the stored
 * value unchanged.
 */
package com.talletix.models;

public class RequestLibraryModel {
    private String libraryName;
    private String messageText;
    private String email;
    private boolean isLibrarian;
    private boolean isTypedByUser;

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }

    /**
     * When the name was typed by the user it gets a suffix, so "Central" becomes "Central (typed
     * by user)". A null name with the flag set becomes "null (typed by user)" through string
     * concatenation.
     */
    public String getLibraryName() {
        if(isTypedByUser)
        return libraryName + " (typed by user)";
        else
            return libraryName;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsLibrarian(boolean librarian) {
        isLibrarian = librarian;
    }

    public boolean isIsLibrarian() {
        return isLibrarian;
    }

    public void setIsTypedByUser(boolean isTypedByUser) {
        this.isTypedByUser = isTypedByUser;
    }

    public boolean isIsTypedByUser() {
        return isTypedByUser;
    }
}
