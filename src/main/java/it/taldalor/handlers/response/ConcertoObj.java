package it.taldalor.handlers.response;

/**
 * One concert: the same fields as a row of the concert lists.
 */
public class ConcertoObj extends LiveListObj.Item {
}
