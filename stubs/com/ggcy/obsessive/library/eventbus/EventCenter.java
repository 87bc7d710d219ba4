/*
 * Stand-in for the obsessive library's EventCenter, which no registry serves. The app only names
 * it in its onPubEvent hooks, which no screen registers for.
 */
package com.ggcy.obsessive.library.eventbus;

public class EventCenter {
}
