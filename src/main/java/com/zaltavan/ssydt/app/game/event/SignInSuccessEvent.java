/*
 * Empty event class; an instance carries no fields, so only its type tells receivers what
 * happened.
 */
package com.zaltavan.ssydt.app.game.event;

public class SignInSuccessEvent {
}
