package com.ibm.mce.sdk.apiinternal;

import com.ibm.mce.sdk.attributes.AttributesClientImpl;
import com.ibm.mce.sdk.attributes.QueuedAttributesClientImpl;
import com.ibm.mce.sdk.util.MainThreadExecutor;

import java.util.concurrent.Executor;

/**
 * Internal interface to the Marketing Cloud Push service.
 */
public final class MceSdkInternal {
    public static final String COPYRIGHT = "\n" +
            "\n" +
            "Licensed Materials - Property of Example Vendor\n" +
            "5725E28, 5725S01, 5725I03\n" +
            "\u05b2\u00a9 Copyright Example Vendor Corp. 2017, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n" +
            "\n" ;

    /**
     * One queued client is created when this class is initialised, and every caller of
     * getQueuedAttributesClient gets that same instance.
     */
    private static final QueuedAttributesClientInternal QUEUED_ATTRIBUTES_CLIENT = new QueuedAttributesClientImpl();

    /**
     * This class is never instantiated. It only offers static accessors.
     */
    private MceSdkInternal() {}

    /**
     * Internal interface to the Marketing Cloud Push attributes.
     *
     * @param executor - an executor to be used.
     * @return an attributes client.
     */
    public static AttributesClientInternal getAttributesClient(Executor executor) {
        return new AttributesClientImpl(executor);
    }

    /**
     * Internal interface to the Marketing Cloud Push attributes.
     *
     * @param mainThread - if true - the main thread executor is used. If false - the shared background executor.
     * @return an attributes client.
     */
    public static AttributesClientInternal getAttributesClient(boolean mainThread) {
        // Each call builds a new client. With false, the no-argument constructor is used, so work
        // goes to the one background thread shared by all such clients. With true, each call also
        // gets a new MainThreadExecutor.
        return mainThread ? new AttributesClientImpl(new MainThreadExecutor()) : new AttributesClientImpl();
    }

    /**
     * Internal interface to the Marketing Cloud queuing Push attributes.
     *
     * @return the queued attributes client.
     */
    public static QueuedAttributesClientInternal getQueuedAttributesClient(){
        // The same shared instance is returned on every call, never a new one.
        return QUEUED_ATTRIBUTES_CLIENT;
    }
}
