/*
 * Turns a response body into an object, or null on failure.
 */
package it.taldalor.handlers.response;

public interface IObjParser {

     Object parse(String response);
}
