/*
 * Spring Data JPA repository supplying standard CRUD operations, including save, for TagSwimLaps
 * entities.
 */
package com.torrano.speedway.swimCloudRFID.repository;

import com.torrano.speedway.swimCloudRFID.domain.TagSwimLaps;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TagSwimLapsRepository extends JpaRepository<TagSwimLaps, String> {

}
