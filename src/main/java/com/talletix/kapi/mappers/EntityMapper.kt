/*
 * Generic interface pairing an API entity type with a domain model; no members.
 */
package com.talletix.kapi.mappers

interface EntityMapper<Entity, DomainModel> {}
