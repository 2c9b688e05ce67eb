/*
 * Serializable marker type for the input data a loader is built with.
 */
package com.cydanix.discussions.post.tags.domain

import java.io.Serializable

interface LoaderPayload : Serializable
