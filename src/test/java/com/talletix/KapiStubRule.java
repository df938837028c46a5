package com.talletix;

import org.junit.rules.ExternalResource;
import stubs.kapi.KapiStubServer;

/**
 * The in-process KAPI stand-in for one test, as the start runner sets it up: started on this machine,
 * the app's server settings pointed at it, stopped after the test.
 */
public class KapiStubRule extends ExternalResource {
    public KapiStubServer server;

    @Override
    protected void before() throws Exception {
        server = new KapiStubServer(0);
        server.start();
        System.setProperty("kapi.baseUrl", server.baseUrl());
        System.setProperty("mapbox.geocoding.baseUrl", server.baseUrl());
        System.setProperty("ratings.url", server.baseUrl() + "feedback/ratings");
    }

    @Override
    protected void after() {
        server.stop();
    }
}
