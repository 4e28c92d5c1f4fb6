/*
 * Its only constructor passes a message and cause straight to RuntimeException.
 */
package com.solretix.shared.models.exceptions;

/**
 * Unchecked, so setters and lookups can throw it without declaring it.
 */
public class InvalidInputException extends RuntimeException {

    public InvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
