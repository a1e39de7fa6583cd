/*
 * Callbacks for the two dialog buttons; each receives the flag passed at show time.
 */
package com.meltanex.utils;

public interface CustomDialogHandlers{
public void onCustomDiaLeft(boolean xBoolCstDiaLft);
public void onCustomDiaRight(boolean xBoolCstDiaRght);
}
