// Stand-in for AgentWeb (com.just.agentweb), a library no registry serves: the WebViewClient an
// AgentWeb page hands its events to.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
